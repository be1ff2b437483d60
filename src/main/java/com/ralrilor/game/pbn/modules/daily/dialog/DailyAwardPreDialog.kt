/*
 * Shows a daily treasure-chest dialog where a pulsing chest flips over to reveal one random
 * reward. The user then takes the reward directly or after a rewarded ad. props is chosen once by
 * RewardPropsFactory. MagicProp and ReminderProp are recorded locally through PropsManager and
 * leave with a fly-out animation. GemProp instead reveals coin pages whose receive button only
 * signals the host with code 3. Stone results come back through the StoneChangeCallback overrides,
 * which drive updateViewState and the coin fly animation. createDialog must run before initView,
 * and onLazyClick routes every button through one id switch.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.user.PropRewardAction as StoneChangeSource
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse
import app.sync.RewardAdManager
import app.sync.EventTracker as Analytics
import app.sync.ViewArrayUtils as ClickUtil
import app.sync.DimenResolver as DensityUtil
import app.sync.DimenResolver as DimenUtil
import app.sync.GemProp
import app.sync.MagicProp
import com.ralrilor.game.pbn.db.PropsRepository as PropsManager
import app.sync.ReminderProp
import app.sync.RewardLimitManager as RewardLimitHolder
import app.sync.DimenResolver
import app.sync.StoneChangeCallback
import app.sync.CoinFlyAnimator as StoneRewardAnim
import app.sync.ResourceStringProvider as StringUtil
import app.sync.loadImg
import app.sync.UserSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import kotlinx.coroutines.Dispatchers
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Implements StoneChangeCallback so that an outside stone change can report loading, failure,
 * missing login and success back to this dialog.
 */
class DailyAwardPreDialog : BaseDialogFragment(),
    StoneChangeCallback {

    /**
     * Created on the first ad request and then reused, so every showAd call from this dialog
     * passes the same listener instance.
     */
    private val rewardAdListener by lazy {
        RewardAdListener(this)
    }

    /**
     * Drawn once on first access and fixed for the dialog's life, so getRewardName, the icons,
     * receiveAward and the flip all agree on one prop; each new dialog instance draws again.
     */
    val props by lazy { RewardPropsFactory.invoke() }
    /**
     * Amount passed to both PropsManager record calls; it is always 1 here, matching the "+1" that
     * RotateAwardCoroutine writes into tvCount.
     */
    private var count: Int = 1
    /**
     * Forwarded unchanged to the PropsManager record calls; it is public and this class never
     * assigns it.
     */
    var colorId: String = ""

    private lateinit var ivTreasureChest: ImageView
    /**
     * Kept so the endless pulse can be cancelled when the chest is opened and again in dismiss;
     * with INFINITE repeats it never ends by itself.
     */
    var chestAnimator: ValueAnimator? = null
    private lateinit var ivReceiveClose: ImageView
    private lateinit var ivHasAdClose: ImageView
    private lateinit var tvOpenAward: TextView
    /**
     * These three item pages are public because RotateAwardCoroutine switches their visibility
     * during the flip.
     */
    lateinit var layoutAwardPre: ViewGroup
    lateinit var layoutAwardReceive: ViewGroup
    lateinit var layoutAwardHasAd: ViewGroup
    private lateinit var ivWatchAD: ImageView
    private lateinit var ivAwardHasAD: ImageView
    private lateinit var ivAward: ImageView
    private lateinit var tvReceiveNow: TextView
    private lateinit var tvReceive: TextView
    /**
     * tvCount and clRoot are public because RotateAwardCoroutine writes "+1" into tvCount and
     * rotates clRoot.
     */
    lateinit var tvCount: TextView
    lateinit var clRoot: ConstraintLayout
    private lateinit var tvExtNum: TextView


    /**
     * Choose-coin views are used by showRewardAnim while layoutCoinAwardHasAd is visible; the
     * plain coin views further down are used otherwise.
     */
    private lateinit var tvChooseCoinIncreaseCount: TextView
    private lateinit var pbChooseCoinLoading: ProgressBar
    private lateinit var tvChooseCoinReceive: TextView
    private lateinit var tvChooseCoinRealReceive: TextView
    private lateinit var ivChooseCoin: ImageView
    private lateinit var ivChooseCoinBg: ImageView
    private lateinit var tvChooseCoinTotal: TextView
    private lateinit var llChooseCoinReceive: BLLinearLayout
    private lateinit var llChooseCoinWatchAd: BLLinearLayout
    private lateinit var ivChooseCoinClose: ImageView
    private lateinit var clChooseCoinView: BLConstraintLayout
    lateinit var layoutCoinAwardReceive: ViewGroup
    lateinit var layoutCoinAwardHasAd: ViewGroup
    private lateinit var tvCoinIncreaseCount: TextView
    private lateinit var pbCoinLoading: ProgressBar
    private lateinit var tvCoinReceive: TextView
    private lateinit var ivCoin: ImageView
    private lateinit var ivCoinBg: ImageView
    private lateinit var tvCoinTotal: TextView
    private lateinit var llCoinReceive: BLLinearLayout
    private lateinit var ivCoinClose: ImageView
    private lateinit var clCoinView: BLConstraintLayout

    /**
     * Stone bonus shown as "+N" on both coin pages; it is read from rewardLimitCheck when the
     * views are built, and is 5 if that value is null.
     */
    var increaseCount: Int = 0
    /**
     * Total shown on both coin pages at initView; this class never assigns it, so it shows 0
     * unless it is set before initView; onStoneChanged later shows the server's sum.
     */
    var currentStoneSum: Int = 0

    /**
     * Receive-button states applied through updateViewState.
     */
    val STATE_INIT: Int = 0
    val STATE_LOADING: Int = 1
    val STATE_FAIL: Int = 2
    val STATE_SUC: Int = 3
    /**
     * Starts at STATE_FAIL, so a STATE_FAIL update arriving before any other state, from notLogin
     * or a first changeFail, is skipped by the same-state check.
     */
    var curState: Int = STATE_FAIL

    /**
     * Set in createDialog; initView reads its custom view, so the lateinit throws if initView runs
     * first.
     */
    private lateinit var materialDialog: MaterialDialog

    /**
     * Maps the chosen prop to the reward_name value that RotateAwardCoroutine sends with its page
     * event.
     */
    fun getRewardName(): String {
        return when (props) {
            is GemProp -> "gem" //宝石
            is MagicProp -> "tool_magic" //魔术棒
            is ReminderProp -> "tool_reminder" //指示球杆
        }
    }

    /**
     * Builds and immediately shows a non-cancelable MaterialDialog with the mask background, tied
     * to this fragment's lifecycle.
     */
    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), DialogStyle()).apply {
            // the last argument is the default-parameter mask
            customView(R.layout.daily_award_pre_layout, null, false, true, false, false)
            view.setBackgroundResource(R.color.color_mask_bg)
            window?.setBackgroundDrawableResource(R.color.color_mask_bg)
            cancelable(false)
            lifecycleOwner(this@DailyAwardPreDialog)
            show()
        }

        // cancelable(false) alone would make the dialog ignore Back; this listener instead treats
        // Back like a close button (host callback 0, then dismiss), and any other key returns
        // false for default handling.
        materialDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mOnCallBack?.onCallBack(0, "")
                dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }

        }

        return materialDialog
    }

    /**
     * Binds every page's views from the dialog's custom view and sizes cl_root to the screen so
     * the flip turns a full-screen card. It also fills both coin pages, starts the chest pulse and
     * loads the reward icon into both item pages.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        materialDialog.getCustomView().apply {
            ivReceiveClose = findViewById(R.id.iv_receive_close)
            ivHasAdClose = findViewById(R.id.iv_has_ad_close)
            tvOpenAward = findViewById(R.id.tv_open_award)
            ivTreasureChest = findViewById(R.id.iv_treasure_chest)
            layoutAwardPre = findViewById(R.id.layout_daily_award_pre)
            layoutAwardReceive = findViewById(R.id.layout_daily_award_receive)
            layoutAwardHasAd = findViewById(R.id.layout_daily_award_has_ad)
            layoutCoinAwardHasAd = findViewById(R.id.layout_daily_coin_award_has_ad)
            layoutCoinAwardReceive = findViewById(R.id.layout_daily_coin_award_receive)
            ivWatchAD = findViewById(R.id.iv_watch_ad)
            ivAwardHasAD = findViewById(R.id.iv_award_has_ad)
            ivAward = findViewById(R.id.iv_award)
            tvReceiveNow = findViewById(R.id.tv_receive_now)
            tvReceive = findViewById(R.id.tv_receive)
            tvCount = findViewById(R.id.tv_count)
            clRoot = findViewById(R.id.cl_root)
            tvExtNum = findViewById(R.id.tv_ext_num)
            // Width and height are written into cl_root's existing params object in screen pixels.
            val layoutParams = findViewById<ConstraintLayout>(R.id.cl_root).layoutParams
            layoutParams.width = DimenResolver.getScreenWidth()
            layoutParams.height = DimenResolver.getScreenHeight()

            // Both coin pages are bound even when props is not GemProp, because onLazyClick and
            // updateViewState touch their lateinit views in every case.
            initChooseCoinView(this)
            initCoinView(this)



            // Pulses the chest between scale 1 and 1.1 until tv_open_award is tapped.
            initChestAnim(1f, 1.1f, ivTreasureChest)

            // MagicProp gets ic_daily_prop1, while ReminderProp and GemProp get ic_daily_cue; a
            // GemProp flip reveals the coin pages rather than these two image views.
            val icon = if (props is MagicProp) {
                R.mipmap.ic_daily_prop1
            } else {
                R.mipmap.ic_daily_cue
            }

            ivAward.loadImg {
                mipmapId = icon
            }
            ivAwardHasAD.loadImg {
                mipmapId = icon
            }

        }

        Analytics.show("page_treasure", emptyMap())

    }

    /**
     * Fills the choose-coin page: the bonus shows "+5" when rewardLimitCheck is null, and the
     * total shows currentStoneSum.
     */
    @SuppressLint("SetTextI18n")
    private fun initChooseCoinView(contentView: View) {
        tvChooseCoinIncreaseCount =
            contentView.findViewById(R.id.tv_choose_coin_increase_count)
        pbChooseCoinLoading =
            contentView.findViewById(R.id.progressBar_choose_coin)
        tvChooseCoinReceive = contentView.findViewById(R.id.tv_choose_coin_receive)
        tvChooseCoinRealReceive =
            contentView.findViewById(R.id.tv_choose_coin_real_receive)
        ivChooseCoin = contentView.findViewById(R.id.image_choose_coin)
        ivChooseCoinBg = contentView.findViewById(R.id.image_choose_coin_bg)
        tvChooseCoinTotal = contentView.findViewById(R.id.tv_choose_coin_total)
        llChooseCoinReceive = contentView.findViewById(R.id.ll_choose_coin_receive)
        llChooseCoinWatchAd = contentView.findViewById(R.id.ll_choose_coin_watch_ad)
        ivChooseCoinClose = contentView.findViewById(R.id.iv_choose_coin_close)
        clChooseCoinView = contentView.findViewById(R.id.cl_choose_coin_view)

        // Same source and fallback as in initCoinView, so both pages show the same bonus unless
        // rewardLimitCheck changes between the two calls.
        increaseCount = RewardLimitHolder.rewardLimitCheck?.stoneAddByDailyDrawing ?: 5

        val tvChooseCoinCollectCoins = contentView.findViewById<TextView>(R.id.tv_choose_coin_collect_coins)
        val tvChooseCoinDailyOpenBox = contentView.findViewById<TextView>(R.id.tv_choose_coin_daily_open_box)
        tvChooseCoinCollectCoins.text = StringUtil.getString(R.string.collect_coin)
        tvChooseCoinDailyOpenBox.text = StringUtil.getString(R.string.daily_open_box)

        tvChooseCoinIncreaseCount.text = "+$increaseCount"
        tvChooseCoinTotal.text = currentStoneSum.toString()
    }

    /**
     * Fills the plain coin page in the same way as initChooseCoinView, differing only in the
     * coin_daily_open_box text.
     */
    @SuppressLint("SetTextI18n")
    private fun initCoinView(contentView: View) {
        tvCoinIncreaseCount =
            contentView.findViewById(R.id.tv_coin_increase_count)
        pbCoinLoading =
            contentView.findViewById(R.id.progressBar_coin)
        tvCoinReceive = contentView.findViewById(R.id.tv_coin_receive)
        ivCoin = contentView.findViewById(R.id.image_coin)
        ivCoinBg = contentView.findViewById(R.id.image_coin_bg)
        tvCoinTotal = contentView.findViewById(R.id.tv_coin_total)
        llCoinReceive = contentView.findViewById(R.id.ll_coin_receive)
        ivCoinClose = contentView.findViewById(R.id.iv_coin_close)
        clCoinView = contentView.findViewById(R.id.cl_coin_view)
        increaseCount = RewardLimitHolder.rewardLimitCheck?.stoneAddByDailyDrawing ?: 5

        val tvCoinCollectCoins = contentView.findViewById<TextView>(R.id.tv_coin_collect_coins)
        val tvCoinDailyOpenBox = contentView.findViewById<TextView>(R.id.tv_coin_daily_open_box)
        tvCoinCollectCoins.text = StringUtil.getString(R.string.collect_coin)
        tvCoinDailyOpenBox.text = StringUtil.getString(R.string.coin_daily_open_box)

        tvCoinIncreaseCount.text = "+$increaseCount"
        tvCoinTotal.text = currentStoneSum.toString()
    }

    /**
     * Drives scaleX and scaleY together so the view grows evenly about its pivot; at 800 ms per
     * leg with REVERSE, one grow-and-shrink cycle takes 1.6 s.
     */
    private fun initChestAnim(startScale: Float, endScale: Float, view: View) {
        chestAnimator = ValueAnimator.ofFloat(startScale, endScale)
        chestAnimator?.apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val current = it.animatedValue as Float
                view.scaleX = current
                view.scaleY = current
            }
            start()
        }
    }

    /**
     * Cancels the pulse after dismissing, and the catch keeps anything thrown by cancel from
     * escaping dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        try {
            chestAnimator?.cancel()
        } catch (ignore: Exception) {

        }
    }

    /**
     * Registers the 12 clickable views with ClickUtil.setLazyClick and dispatches on the clicked
     * view's id; initView must have bound every one of them, since they are lateinit.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        val list = arrayOf<View>(
            ivReceiveClose,
            ivHasAdClose,
            tvOpenAward,
            ivWatchAD,
            tvReceive,
            tvReceiveNow,
            tvChooseCoinReceive,
            llChooseCoinReceive,
            llChooseCoinWatchAd,
            ivChooseCoinClose,
            llCoinReceive,
            ivCoinClose
        )
        ClickUtil.setLazyClick(
            list
        ) {
            when (it.id) {
                // Closing an item page still grants the item: receiveAward runs before callback 0
                // and dismiss, with no fly animation.
                R.id.iv_receive_close -> {
                    Analytics.click("page_doublereward", "pos_close", emptyMap())
                    receiveAward()
                    mOnCallBack?.onCallBack(0, "")
                    dismiss()
                }

                R.id.iv_has_ad_close -> {
                    Analytics.click("page_getreward", "pos_close", emptyMap())
                    receiveAward()
                    mOnCallBack?.onCallBack(0, "")
                    dismiss()
                }

                // Stops the pulse so its update listener no longer rescales the chest, then checks
                // ad readiness and flips.
                R.id.tv_open_award -> {
                    Analytics.click("page_treasure", "pos_choosebox", emptyMap())
                    chestAnimator?.cancel()
                    rotateAnim()

                }

                // Hands the shared rewardAdListener to RewardAdManager; whatever follows the ad is
                // handled there and in RewardAdListener.
                R.id.iv_watch_ad -> {
                    Analytics.click("page_getreward", "pos_playvideo", emptyMap())
                    RewardAdManager.Holder.instance.showAd(rewardAdListener)
                }

                // Grants the item, then flies ivAward and tvCount off screen while the rest of
                // layoutAwardReceive fades; callback 0 and dismiss wait for the animation to end.
                R.id.tv_receive -> {
                    Analytics.click("page_doublereward", "pos_getreward", emptyMap())
                    receiveAward()
                    showReceiveAnim(ivAward, tvCount, layoutAwardReceive)
                }

                R.id.tv_receive_now -> {
                    Analytics.click("page_getreward", "pos_getreward", emptyMap())
                    receiveAward()
                    showReceiveAnim(ivAwardHasAD, tvExtNum, layoutAwardHasAd)

                }

                // Coin receive only notifies the host with code 3 and grants nothing here; stone
                // results, if any, reach this dialog through the StoneChangeCallback overrides
                // below.
                R.id.ll_coin_receive -> {
                    mOnCallBack?.onCallBack(3, "")
                }
                R.id.iv_coin_close -> {
                    mOnCallBack?.onCallBack(0, "")
                    dismiss()
                }

                // The row and its inner text both trigger the same callback.
                R.id.ll_choose_coin_receive, R.id.tv_choose_coin_receive -> {
                    mOnCallBack?.onCallBack(3, "")
                }
                R.id.ll_choose_coin_watch_ad -> {
                    RewardAdManager.Holder.instance.showAd(rewardAdListener)
                }
                R.id.iv_choose_coin_close -> {
                    mOnCallBack?.onCallBack(0, "")
                    dismiss()
                }
            }
        }
    }

    /**
     * isAdReady is queried on Dispatchers.IO and the flip runs on Main because it touches views;
     * lifecycleScope cancels the work if the lifecycle ends first, and RotateAwardCoroutine
     * rechecks isAlive.
     */
    private fun rotateAnim() {
        if (!isAlive()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val rd = RewardAdManager.Holder.instance.isAdReady()
            withContext(Dispatchers.Main) {
                RotateAwardCoroutine(
                    this@DailyAwardPreDialog,
                    rd
                ).run()
            }
        }
    }

    /**
     * Flies img and tv toward the top-right corner while shrinking them to scale 0 over 500 ms,
     * then reports callback 0 and dismisses.
     */
    private fun showReceiveAnim(
        img: ImageView,
        tv: TextView,
        vg: ViewGroup? = null
    ) {
        // Source is img's centre on screen and the target is the right screen edge, 40 dp from the
        // top. For example, with a 1080 px screen and a 200 px image at x 440, the centre is 540,
        // so at value 0.5 translationX is (1080-540)*0.5 = 270.
        val sourceLoc = IntArray(2)
        img.getLocationOnScreen(sourceLoc)
        sourceLoc[0] += img.width / 2
        sourceLoc[1] += img.height / 2
        val targetLoc =
            intArrayOf(
                DimenResolver.getScreenWidth(),
                DensityUtil.dp2px(40)
            )
        // tv's starting translation is added on every frame so it travels with img from wherever
        // it began.
        val tvSX = tv.translationX
        val tvSY = tv.translationY
        val anim = ValueAnimator.ofFloat(0f, 1f)
        // The cast requires tv to sit in a ConstraintLayout. circleRadius shrinks from height_37
        // to 0, and reassigning layoutParams on each frame applies the new radius.
        val lp = tv.layoutParams as ConstraintLayout.LayoutParams
        val maxRadius = DimenUtil.getDimension(R.dimen.height_37)
        anim.addUpdateListener {
            if (!isAlive()) return@addUpdateListener
            val value = it.animatedValue as Float
            img.translationX = (targetLoc[0] - sourceLoc[0]) * value
            img.translationY = (targetLoc[1] - sourceLoc[1]) * value
            tv.translationX = (targetLoc[0] - sourceLoc[0]).toFloat() * value + tvSX
            tv.translationY = (targetLoc[1] - sourceLoc[1]).toFloat() * value + tvSY
            img.scaleX = 1 - value
            img.scaleY = 1 - value
            tv.scaleX = 1 - value
            tv.scaleY = 1 - value

            lp.circleRadius = ((maxRadius * (1 - value)).toInt())
            tv.layoutParams = lp
            // Children other than the flying pair fade with alpha 1 - value; a null vg skips the
            // fade.
            if (vg != null) {
                for (i in 0 until vg.childCount) {
                    val child = vg.getChildAt(i)
                    if (child != tv && child != img) {
                        child.alpha = 1 - value
                    }
                }
            }
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            // Fires only while the dialog is alive, so a dialog that is already gone sends no
            // second callback.
            override fun onAnimationEnd(animation: Animator) {
                if (!this@DailyAwardPreDialog.isAlive()) return
                mOnCallBack?.onCallBack(0, "")
                dismiss()
            }

        })
        anim.duration = 500
        anim.start()
    }

    /**
     * Records one item locally: MagicProp goes through recordStepReward and ReminderProp through
     * recordActionReward, both with source CompleteDaily, colorId and the session uid. GemProp
     * records nothing here.
     */
    private fun receiveAward() {
        val source = StoneChangeSource.CompleteDaily
        when (props) {
            is MagicProp -> {
                PropsManager.recordStepReward(
                    count,
                    source, colorId, true, UserSession.uid
                )
            }
            is ReminderProp -> {
                PropsManager.recordActionReward(
                    count,
                    source, colorId, true, UserSession.uid
                )
            }
            else -> {}
        }
    }

    /**
     * Switches both coin pages to the disabled loading look.
     */
    override fun changeStart() {
        updateViewState(STATE_LOADING)
    }

    /**
     * Puts the buttons back into the failrecon state so they can be pressed again; code 102 also
     * shows the limit_stone toast, reports 0 and closes.
     */
    override fun changeFail(code: Int) {
        if (!isAlive()) return
        updateViewState(STATE_FAIL)
        if (code == 102) {
            ToastUtils.showShort(StringUtil.getString(R.string.limit_stone))
            mOnCallBack?.onCallBack(0, "")
            dismiss()
        }
    }

    /**
     * The views update only while the dialog is alive, but callback 0 and the success event are
     * sent either way.
     */
    override fun onStoneChanged(stoneChangeResponse: StoneChangeResponse) {
        if (isAlive()) {
            updateViewState(STATE_SUC)
            showRewardAnim(stoneChangeResponse.currentStoneSum)
        }
        mOnCallBack?.onCallBack(0, "")
        Analytics.success("page_getreward", "pos_getreward")
    }

    /**
     * Runs the coin fly animation on whichever coin page the flip revealed.
     */
    private fun showRewardAnim(totalStoneSum: Int) {

        val stoneAnim = StoneRewardAnim()
        // layoutCoinAwardHasAd is made visible by RotateAwardCoroutine when an ad was ready, so
        // this branch picks the choose-coin views.
        if (layoutCoinAwardHasAd.visibility == View.VISIBLE) {
            val maxRadius = DimenUtil.getDimension(R.dimen.height_37)
            stoneAnim.start(ivChooseCoin,
                tvChooseCoinIncreaseCount,
                tvChooseCoinTotal,
                maxRadius,
                { isAlive() },
                {
                    // Shows the server's total, then dismisses 500 ms later if still alive; no
                    // host callback is sent here because onStoneChanged already sent one.
                    tvChooseCoinTotal.text = totalStoneSum.toString()
                    tvChooseCoinTotal.postDelayed(
                        {
                            if(!isAlive()) return@postDelayed
                            dismiss()
                        },
                        500
                    )
                },
                clChooseCoinView)
        } else {
            val maxRadius = DimenUtil.getDimension(R.dimen.height_37)
            stoneAnim.start(ivCoin,
                tvCoinIncreaseCount,
                tvCoinTotal,
                maxRadius,
                { isAlive() },
                {
                    tvCoinTotal.text = totalStoneSum.toString()
                    tvCoinTotal.postDelayed(
                        {
                            if(!isAlive()) return@postDelayed
                            dismiss()
                        },
                        500
                    )
                },
                clCoinView)
        }
    }

    override fun notLogin() {
        updateViewState(STATE_FAIL)
    }

    /**
     * Ignores the call when the dialog is gone or the state is unchanged. Every branch updates
     * both coin pages, so whichever page is visible stays in step. Only STATE_INIT shows the
     * choose-coin watch-ad button; the other states make it INVISIBLE, which keeps its space.
     */
    fun updateViewState(viewState: Int) {
        if (!isAlive()) return
        if (curState == viewState) return
        curState = viewState
        if (viewState == STATE_INIT) {
            tvChooseCoinReceive.visibility = View.VISIBLE
            llChooseCoinReceive.visibility = View.GONE
            pbChooseCoinLoading.visibility = View.GONE
            llChooseCoinReceive.isEnabled = true
            tvChooseCoinReceive.isEnabled = true
            tvChooseCoinRealReceive.text = StringUtil.getString(R.string.receive)
            llChooseCoinWatchAd.visibility = View.VISIBLE
            llCoinReceive.visibility = View.VISIBLE
            pbCoinLoading.visibility = View.GONE
            llCoinReceive.isEnabled = true
            tvCoinReceive.text = StringUtil.getString(R.string.receive)
        } else if (viewState == STATE_LOADING) {
            // Loading shows the spinners with the losing text and disables both receive buttons.
            pbChooseCoinLoading.visibility = View.VISIBLE
            tvChooseCoinReceive.visibility = View.GONE
            llChooseCoinReceive.visibility = View.VISIBLE
            llChooseCoinReceive.isEnabled = false
            tvChooseCoinReceive.isEnabled = false
            tvChooseCoinRealReceive.text = StringUtil.getString(R.string.losing)
            llChooseCoinWatchAd.visibility = View.INVISIBLE
            pbCoinLoading.visibility = View.VISIBLE
            llCoinReceive.visibility = View.VISIBLE
            llCoinReceive.isEnabled = false
            tvCoinReceive.text = StringUtil.getString(R.string.losing)
        } else if (viewState == STATE_FAIL) {
            // Failure re-enables both receive buttons and shows the failrecon text.
            tvChooseCoinReceive.visibility = View.GONE
            llChooseCoinReceive.visibility = View.VISIBLE
            pbChooseCoinLoading.visibility = View.GONE
            llChooseCoinReceive.isEnabled = true
            tvChooseCoinReceive.isEnabled = true
            tvChooseCoinRealReceive.text = StringUtil.getString(R.string.failrecon)
            llChooseCoinWatchAd.visibility = View.INVISIBLE
            llCoinReceive.visibility = View.VISIBLE
            pbCoinLoading.visibility = View.GONE
            llCoinReceive.isEnabled = true
            tvCoinReceive.text = StringUtil.getString(R.string.failrecon)
        } else if (viewState == STATE_SUC) {
            // Success hides the coin images and backgrounds and keeps both buttons disabled, so
            // they cannot be tapped while showRewardAnim runs.
            ivChooseCoin.visibility = View.INVISIBLE
            pbChooseCoinLoading.visibility = View.VISIBLE
            tvChooseCoinReceive.visibility = View.GONE
            llChooseCoinReceive.visibility = View.VISIBLE
            llChooseCoinReceive.isEnabled = false
            tvChooseCoinReceive.isEnabled = false
            tvChooseCoinRealReceive.text = StringUtil.getString(R.string.losing)
            llChooseCoinWatchAd.visibility = View.INVISIBLE
            ivChooseCoinBg.visibility = View.INVISIBLE
            ivCoinBg.visibility = View.INVISIBLE
            ivCoin.visibility = View.INVISIBLE
            pbCoinLoading.visibility = View.VISIBLE
            llCoinReceive.visibility = View.VISIBLE
            llCoinReceive.isEnabled = false
            tvCoinReceive.text = StringUtil.getString(R.string.losing)
        }
    }

}
