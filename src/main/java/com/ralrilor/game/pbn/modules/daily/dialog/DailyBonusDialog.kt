/*
 * Shows the daily check-in grid and lets the user claim today's reward. initView binds the views,
 * sets up a three-column grid, registers a ClockInRegistry listener and asks the shared
 * DailyViewModel for data. When data arrives, the listener turns it into state 2 (failed), 3 (can
 * claim) or 4 (already claimed) and refreshes the adapter. currentState then decides what a click
 * on the sign-in button does. A claim stores a ClockInRecord, grants gems and possibly one prop,
 * then opens ReceiveRewardDialog; dismiss removes the listener.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.daily.adapter.DailyBonusAdapter
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData
import app.sync.DailyViewModel
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ReceiveRewardDialog
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.user.RewardSource
import com.ralrilor.game.pbn.widget.DailyBonusItemDecoration
import java.util.TimeZone
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.Logger as AppLog
import support.ClockInRegistry
import support.DailyBonusItem
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.EventTracker
import support.GameProfile
import com.ralrilor.game.pbn.db.KeyValueStore as LocalPrefs
import app.sync.BoxStoreHolder
import support.RewardEvent
import support.RewardGranter
import support.RewardInfo
import support.StringResources
import app.sync.Clock as TimeProvider
import app.sync.ViewArrayUtils as ViewClickBinder
import support.applyDefaults
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import support.fillStone
import support.inflate

class DailyBonusDialog : BaseDialogFragment() {

    /**
     * 当前状态，对应 [updateUIState]
     */
    private var currentState = -1

    /**
     * 已连续签到多少天
     */
    private var signInDays = -1

    /**
     * 可领取的钻石数量
     */
    private var rewardStoneCount = -1

    /**
     * 魔术道具数量
     */
    private var magicPropsCount = -1

    /**
     * 灯泡道具数量
     */
    private var bulbPropsCount = -1

    // UI层面
    private lateinit var ivClose: ImageView
    private lateinit var dailyRecyclerview: RecyclerView
    private lateinit var tvSignedInDays: TextView
    private lateinit var tvSignIn: TextView
    private lateinit var signInBg: View
    private lateinit var flowPlaceholder: Flow
    private lateinit var viewLoading: View

    /**
     * Passed as gemsMarginEnd to the reward dialog; it is public so a caller can set it before the
     * claim happens.
     */
    var gemsEnd: Float = 0F

    private val dailyBonusAdapter: DailyBonusAdapter by lazy {
        DailyBonusAdapter(requireContext())
    }

    /**
     * Scoped to the activity, so the data-loading flags and requests are shared with the activity
     * and its other fragments.
     */
    private val dailyViewModel: DailyViewModel by activityViewModels()

    /**
     * Makes sure the page event is tracked only once per dialog instance, even when the listener
     * fires again after a retry.
     */
    private var sendLog = false

    /**
     * Loaded once on first use; the linear interpolator keeps the loading spinner turning at a
     * steady speed.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_animation).apply {
            interpolator = LinearInterpolator()
        }
    }

    private lateinit var materialDialog: MaterialDialog

    /**
     * initView reads materialDialog's custom view, so the dialog must be assigned here first;
     * reading the lateinit field earlier would throw. With cancelable(false), only the close
     * button or a claim dismisses the dialog.
     */
    override fun createDialog(): Dialog {
        val dimension = resources.getDimension(R.dimen.dp_350).toInt()

        materialDialog = MaterialDialog(requireContext(), DialogSizeConfig(dimension)).apply {
            customView(R.layout.layout_daily_bonus_dialog, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(null, R.dimen.bg_dialog)
            // 设置窗口背景
            window?.setBackgroundDrawableResource(R.color.bg_windows_color_block)
            cancelable(false)
            // 将对话框生命周期与 Fragment 绑定
            lifecycleOwner(this@DailyBonusDialog)
            show()
        }
        return materialDialog
    }

    /**
     * Unregistering stops ClockInRegistry from delivering data to this fragment after it is gone.
     */
    override fun dismiss() {
        super.dismiss()
        // 取消订阅
        ClockInRegistry.unregister(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        ivClose = customView.findViewById(R.id.iv_close)
        tvSignedInDays = customView.findViewById(R.id.tv_check_in_days)
        dailyRecyclerview = customView.findViewById(R.id.rc_days_content)
        signInBg = customView.findViewById(R.id.bl_sign_in_bg)
        tvSignIn = customView.findViewById(R.id.tv_sign_in)
        flowPlaceholder = customView.findViewById(R.id.flow_placeholder)
        viewLoading = customView.findViewById(R.id.view_loading)

        // Resetting from any leftover state lets the not-loading check in getDailyBonusData pass,
        // so the first request always goes out.
        currentState = -1
        dailyRecyclerview.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(DailyBonusItemDecoration(this@DailyBonusDialog.resources.getDimension(R.dimen.dp_12).toInt()))
            adapter = dailyBonusAdapter
        }

        initData()

        // Records when the dialog was last opened and updates the view model's flags before any
        // data arrives.
        LocalPrefs.put("last_daily_bonus_time", TimeProvider.currentTime())
        dailyViewModel.flagsLiveData.value = Pair(true, false)
        dailyViewModel.clearLoadingFlags()
    }

    private fun initData() {
        // The listener can fire more than once, for example after a retry, and each call
        // recomputes the whole state.
        ClockInRegistry.addListener(this, object : ClockInRegistry.Listener() {
            override fun onDataChanged(data: DailyBonusData) {
                if (!isAlive()) return
                AppLog.tag("clock_in").e("收到更新通知了，已连签的天数 ${data.signedInDays} 最新可以签到的是 ${data.currentDay}天")
                // An empty reward list is treated as failure; state 2 keeps the button enabled so
                // a tap retries the request.
                if (data.rewards.isEmpty()) {            // 获取失败
                    currentState = 2
                } else {
                    // currentDay is 1-based while rewards is 0-based; for example, currentDay 3
                    // reads rewards[2], and a list shorter than that yields 0 gems.
                    val realSignInDay = data.currentDay - 1
                    signInDays = data.signedInDays
                    rewardStoneCount = if (data.rewards.size > realSignInDay) data.rewards[realSignInDay] else 0
                    magicPropsCount = data.magicCount
                    bulbPropsCount = data.bulbCount

                    // signedInDays 3 with currentDay 3 means today is already claimed (state 4);
                    // signedInDays 2 with currentDay 3 means day 3 can still be claimed (state 3).
                    if (data.signedInDays >= data.currentDay) {      // 已经签到过了
                        currentState = 4
                        tvSignedInDays.text = resources.getString(R.string.signed_in_today)
                    } else {       // 可以签到
                        currentState = 3
                        val prefix = resources.getString(R.string.continuous_sign_in)
                        val text = String.format(prefix, data.signedInDays)
                        // The number is padded with spaces so it matches inside the formatted
                        // sentence; when it is found, the span colours and bolds that number
                        // together with its spaces.
                        val colorDay = " ${data.signedInDays} "
                        val checkDidColor = ResourcesCompat.getColor(resources, R.color.color_FFF455, null)
                        val spannableString = SpannableStringBuilder(text)
                        if (colorDay.isNotEmpty()) {
                            val start = if (text.contains(colorDay)) text.indexOf(colorDay) else 0
                            val end = text.indexOf(colorDay) + colorDay.length
                            spannableString.setSpan(ForegroundColorSpan(checkDidColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        tvSignedInDays.text = spannableString
                    }

                    // When today is already claimed, today's index is passed as the tick index so
                    // its cell shows as signed; -1 matches no index.
                    dailyBonusAdapter.updateData(covertDailyBonusData(realSignInDay, if (data.signedInDays >= data.currentDay) realSignInDay else -1, data))
                }

                updateUIState(currentState)
                sendPageEvent()
            }
        })
        // 请求数据
        getDailyBonusData()
    }

    /**
     * A tap on the sign-in background only claims in state 3 and only retries in state 2; in
     * states 1 and 4 the view is disabled by updateSignInState.
     */
    override fun onLazyClick() {
        ViewClickBinder.bind(
            ivClose, signInBg
        ) { v ->
            when (v.id) {
                R.id.iv_close -> dismiss()
                R.id.bl_sign_in_bg -> if (currentState == 3) {
                    val userID = GameProfile.userId()
                    // signInDays is the count before this claim, so adding one gives the day being
                    // claimed now.
                    val signInDay = signInDays + 1
                    AppLog.tag("clock_in").e("当前签到天数")
                    // The record is saved with no stone amount and unrewarded; if boxStore is
                    // null, nothing is stored.
                    ClockInRecord().apply {
                        time = TimeProvider.currentTime()
                        timeZone = TimeZone.getDefault().id
                        this.signInDay = signInDay
                        this.userId = userID
                        stoneReward = 0
                        rewarded = false
                    }.let { BoxStoreHolder.boxStore?.run { boxFor(ClockInRecord::class.java).put(it) } }

                    rewardClockIn(userID, rewardStoneCount, signInDay)
                    EventTracker.trackPosition(page = "page_checkin", position = "pos_checkin", extra = mapOf("checkin_days" to signInDay))
                    // The reward dialog is shown through parentFragmentManager, so it stays on
                    // screen after this dialog is dismissed.
                    dismiss()
                } else if (currentState == 2) {
                    getDailyBonusData()
                }
            }
        }
    }

    /**
     * 请求数据
     */
    private fun getDailyBonusData() {
        // 不在加载中时才请求
        if (currentState != 1) {
            // Setting state 1 at once blocks duplicate requests until the listener moves the state
            // on; the result arrives only through that listener.
            updateUIState(1)
            AppLog.tag("clock_in").log("开始获取数据了")
            dailyViewModel.loadDailyBonusData(false)
        }
    }

    /**
     * 根据状态更新UI
     *
     * @param state 1-加载数据中 2-失败 3-可以签到 4-不能签到
     */
    private fun updateUIState(state: Int) {
        // Only states 1–4 change the UI; any other value just sets currentState. The placeholder
        // is visible only while loading or after a failure.
        currentState = state
        when (state) {
            1 -> {
                tvSignIn.text = resources.getString(R.string.loading)
                flowPlaceholder.visibility = View.VISIBLE
                startOrCancelAnimation(true)
                updateSignInState(false)
            }

            2 -> {
                tvSignIn.text = resources.getString(R.string.failed)
                flowPlaceholder.visibility = View.VISIBLE
                startOrCancelAnimation(false)
                updateSignInState(true)
            }

            3 -> {
                tvSignIn.text = resources.getString(R.string.collect)
                flowPlaceholder.visibility = View.INVISIBLE
                startOrCancelAnimation(false)
                updateSignInState(true)
            }

            4 -> {
                tvSignIn.text = resources.getString(R.string.come_tomorrow)
                flowPlaceholder.visibility = View.INVISIBLE
                startOrCancelAnimation(false)
                updateSignInState(false)
            }
        }
    }

    private fun startOrCancelAnimation(isStart: Boolean) {
        if (isStart) {
            viewLoading.visibility = View.VISIBLE
            viewLoading.startAnimation(rotateAnimation)
        } else {
            viewLoading.visibility = View.GONE
            viewLoading.clearAnimation()
        }
    }

    private fun updateSignInState(isSignIn: Boolean) {
        if (isSignIn) {
            signInBg.alpha = 1f
            signInBg.isEnabled = true
        } else {
            // A disabled button is shown at 30% opacity and ignores taps.
            signInBg.alpha = 0.3f
            signInBg.isEnabled = false
        }
    }

    /**
     * Builds one item per reward, with day = index + 1. Indices below signedIndays are ticked,
     * index signedIndays is marked current, and showTickState can tick one more. For example,
     * signedIndays 2 with -1 ticks days 1–2 and marks day 3 as current.
     */
    private fun covertDailyBonusData(signedIndays: Int, showTickState: Int, data: DailyBonusData): MutableList<DailyBonusItem?> {
        val list: MutableList<DailyBonusItem?> = mutableListOf()
        data.rewards.forEachIndexed { index, reward ->
            list.add(DailyBonusItem().apply {
                this.day = index + 1
                this.reward = reward
                this.isCurrent = index == signedIndays
                this.isSigned = index == showTickState || index < signedIndays
            })
        }

        return list
    }

    /**
     * 连签领取奖励
     */
    private fun rewardClockIn(userID: String, stoneCount: Int, signedIndays: Int) {
        // Gems are granted only when stoneCount is positive. A GemEntity is stored, a RewardEvent
        // is posted and the auto-reward event is tracked.
        val source = RewardSource.DailyBonus
        if (isAlive()) {
            var randomReward1 = -1
            var magicCount = 0
            var bulbCount = 0

            // 如果下发的奖励有钻石
            if (stoneCount > 0) {
                GemEntity().apply {
                    action = "action_stone_add_clock_in"
                    fillStone(stoneCount, userID, "", "")
                    applyDefaults("", 0L, false)
                    time = TimeProvider.currentTime()
                }.let { BoxStoreHolder.boxStore?.run { boxFor(GemEntity::class.java).put(it) } }
                GameProfile.postEvent(RewardEvent(stoneCount))
                EventTracker.trackEvent("page_autoreward_checkin", params = mapOf("checkin_days" to signedIndays))
            }

            // signInDays counts days before this claim, so from the seventh claimed day onward one
            // prop is chosen at random; otherwise randomReward1 stays -1 and no prop is granted.
            if (signInDays >= 6) { // 能领取魔术或灯泡道具
                randomReward1 = (0..1).random()  // 0-灯泡   1-魔术
            }

            // Only one of bulb or magic is granted per claim, in the amount the server data
            // supplied.
            when (randomReward1) {
                0 -> {
                    bulbCount = bulbPropsCount
                    RewardGranter.grantBulb(bulbCount, source, "", true, GameProfile.userId())
                }
                1 -> {
                    magicCount = magicPropsCount
                    RewardGranter.grantMagic(magicCount, source, "", true, GameProfile.userId())
                }
            }

            // 展示连续签到领取奖励动画
            showRewardClockInAnim(stoneCount, magicCount, bulbCount)
        }
    }

    private fun sendPageEvent() {
        if (sendLog) return
        sendLog = true

        val params = mutableMapOf<String, String>()
        // Failed or loading states add no today_state parameter, so the page is tracked with empty
        // params.
        when (currentState) {
            3 -> { // 未签到
                params["today_state"] = "undo"
            }
            4 -> { // 已签到
                params["today_state"] = "done"
            }
        }

        EventTracker.trackPage("page_checkin", params)
    }

    /**
     * 展示连续签到领取奖励动画
     */
    private fun showRewardClockInAnim(stoneCount: Int, magicCount: Int, bulbCount: Int) {
        // Each start value is the profile's current count minus the reward, so the animation
        // counts up to the new total. Bulbs are only added while fewer than two entries exist, and
        // two entries switch on the treasure-chest presentation.
        ReceiveRewardDialog().apply {
            var finalCount = 0
            if (stoneCount > 0) {
                finalCount += 1
                rewardInfoList.add(RewardInfo(ReceiveRewardDialog.RewardType.TYPE_GEM, GameProfile.gemCount() - stoneCount, stoneCount))
            }

            if (magicCount > 0) {
                finalCount++
                rewardInfoList.add(RewardInfo(ReceiveRewardDialog.RewardType.TYPE_MAGIC, GameProfile.magicCount() - magicCount, magicCount))
            }

            if (bulbCount > 0 && finalCount < 2) {
                finalCount++
                rewardInfoList.add(RewardInfo(ReceiveRewardDialog.RewardType.TYPE_BULB, GameProfile.bulbCount() - bulbCount, bulbCount))
            }

            needOpenTreasure = finalCount >= 2
            rewardTitle = StringResources.getString(R.string.sign_in_reward)
            gemsMarginEnd = gemsEnd


            // 奖励动画结束，弹窗消失
            setOnDismissListener {
                AppLog.global.log("奖励动画消失")
                // The caller is notified with result 0 only after the reward animation's dialog
                // closes.
                this@DailyBonusDialog.mOnCallBack?.onResult(0, "")
            }
            show(this@DailyBonusDialog.parentFragmentManager, "receiveClockInReward")
        }
    }
}
