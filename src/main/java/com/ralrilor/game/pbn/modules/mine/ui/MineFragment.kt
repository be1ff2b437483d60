/*
 * Builds the profile tab: user info, prop and gem counts, a strip of received achievements, daily
 * sign-in rewards, a VIP countdown, sync status and a three-page pager of colouring works.
 * LiveData observers registered in initData redraw the views from shared activity-scoped view
 * models and UserSession, while EventBus handlers reload or patch that state when login, sync, VIP
 * or achievement events arrive. The sign-in flow stores the dialog's results in fields, then
 * claimSignInReward either shows a rewarded ad or saves the reward on the IO dispatcher and shows
 * the reward dialog on the main thread. The countdown listener is added in onResume and removed in
 * onPause, so ticks only arrive while the fragment is resumed.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentMineBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.achievement.bean.ReceivedAchievementItemBean
import com.ralrilor.game.pbn.modules.achievement.ui.MyAchievementActivity
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.setting.SettingActivity
import com.ralrilor.game.pbn.modules.user.UserViewModel as LoginManager
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.VipManager
import app.sync.AchievementViewModel
import app.sync.AdCallback
import app.sync.AdManager
import app.sync.AdTracker
import app.sync.EventTracker as Analytics
import app.sync.BaseBindingFragment
import app.sync.BaseDialogFragment
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.CommonNavigator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.sync.CountDownManager
import app.sync.DailySignInDialog
import app.sync.DailyViewModel
import app.sync.DateUtils as DateFormatUtils
import app.sync.DateUtils
import app.sync.DimenResolver as DensityUtils
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView
import app.sync.Logger
import app.sync.LoginFragment
import app.sync.LoginStateEvent
import app.sync.MineFinishedViewModel
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import app.sync.ReceivedAchievementAdapter
import app.sync.RecordType
import app.sync.RefreshColorEvent
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment as RewardDialog
import com.ralrilor.game.pbn.modules.mine.widget.ScaleTransitionPagerTitleView
import app.sync.ShowAchieveHintEvent
import app.sync.StageState
import app.sync.SubscriptionManager
import app.sync.SyncDataHelper
import app.sync.StateEvent as SyncStateEvent
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.indicators.LinePagerIndicator as TabLineIndicator
import app.sync.UserSession
import app.sync.VipExpireEvent
import app.sync.setOnClickListeners as clickWithTrigger
import java.lang.ref.WeakReference
import app.sync.loadImg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseBindingFragment<FragmentMineBinding>(FragmentMineBinding::inflate),
    AppBarLayout.OnOffsetChangedListener, CountDownManager.CountDownListener {

    override fun usesEventBus(): Boolean = true

    /**
     * Each of these view models is scoped to the host activity, so other screens in that activity
     * share their state.
     */
    private val bonusViewModel by activityViewModels<DailyViewModel>()
    private val achievementViewModel by activityViewModels<AchievementViewModel>()
    private val colorViewModel by activityViewModels<MineFinishedViewModel>()

    /**
     * Loaded lazily because requireContext needs an attached fragment; the linear interpolator
     * keeps the sync icon spinning at a constant speed.
     */
    private val rotateAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_circle_rotate).apply {
            interpolator = LinearInterpolator()
        }
    }

    private val achievementAdapter by lazy {
        ReceivedAchievementAdapter()
    }

    /**
     * Read once and reused as the text size for every tab title built in buildTabTitle.
     */
    private val textSize by lazy {
        resources.getDimension(R.dimen.r_10)
    }

    /**
     * Total number of achievement records, claimed or not, from the last load plus any codes added
     * by events.
     */
    private var achievementTotal = 0


    /**
     * Shown as a badge by updatePendingReceive; derived as achievementTotal minus the claimed
     * count and adjusted by achievement events.
     */
    private var pendingReceiveCount = 0
    /**
     * Backing list for the achievement strip: up to 10 entries of type 1 (claimed) or 2 (filler),
     * followed by one type 3 tail entry.
     */
    private var achievementItems: MutableList<ReceivedAchievementItemBean> = ArrayList()
    /**
     * Created once in onResume and passed to CountDownManager; onPause removes it again.
     */
    private var countdownListener: WeakReference<CountDownManager.CountDownListener>? = null
    /**
     * These fields hold the latest sign-in result until claimSignInReward saves it, and the
     * rewarded-ad callback doubles them in place.
     */
    private var checkinDays = 0
    private var magicReward = 0
    private var bulbReward = 0
    private var bonusType: PropRewardAction = PropRewardAction.DailyBonus
    /**
     * Last sync state reported for colour records, kept so onResume can restore the spinner after
     * the view returns.
     */
    private var syncState = StageState.STATE_COMPLETE

    override fun initView() {
        super.initView()
        // One click handler serves all listed views and branches on view.id.
        clickWithTrigger(
            arrayOf(
                binding.ivSetting, binding.ivWallet, binding.tvUserName, binding.tvSyncTime, binding.clMyAchievement,
                binding.ivDailyBonus, binding.clBecomePrime, binding.layerLoginGet, binding.ivAvatarBg, binding.ivBulb,
                binding.tvBulbCount, binding.ivMagic, binding.tvMagicCount, binding.layerVip
            )
        ) { view ->
            when (view.id) {
                R.id.cl_become_prime -> {
                    context?.let { SubsActivity.run { it.start() } }
                    Analytics.logEvent("mywork", "becomeprime")
                }

                R.id.cl_my_achievement -> {
                    startActivity(Intent(context, MyAchievementActivity::class.java))
                    Analytics.logEvent("mywork", "myachievement")
                }

                R.id.iv_avatar_bg, R.id.layer_login_get, R.id.tv_sync_time, R.id.tv_user_name -> {
                    // A logged-in user gets the account bind dialog; anyone else gets the login
                    // dialog.
                    if (!UserSession.isNotLoggedIn()) {
                        (activity as MainActivity?)?.showAccountBindDialog()
                    } else
                        (activity as MainActivity?)?.showLoginDialog(true)
                    Analytics.logEvent("mywork", "accout", mapOf("login_state" to UserSession.hasAccessToken()))
                }

                R.id.iv_bulb, R.id.iv_magic, R.id.tv_bulb_count, R.id.tv_magic_count -> {
                    context?.let {
                        GemMallActivity.run { it.start(4) }
                    }
                    Analytics.logEvent("mywork", "tool")
                }

                R.id.iv_daily_bonus -> {
                    // parentFragmentManager throws once the fragment is detached, so the click is
                    // dropped instead of crashing.
                    val fragmentManager: FragmentManager = try {
                        parentFragmentManager
                    } catch (e: Exception) {
                        return@clickWithTrigger
                    }
                    val dialog = DailySignInDialog()
                    dialog.setSignInCallback(object : DailySignInDialog.SignInCallback {
                        override fun onSignInResult(
                            isDailyBonus: Boolean,
                            days: Int,
                            magicNum: Int,
                            bulbNum: Int
                        ) {
                            // Sign-in is closed only when the reward is stored in claimSignInReward.
                            checkinDays = days
                            magicReward = magicNum
                            bulbReward = bulbNum
                            // A plain bonus saves straight away, while the double choice goes to
                            // the ad branch of claimSignInReward and saves only after a rewarded
                            // ad.
                            bonusType = if (isDailyBonus) {
                                PropRewardAction.DailyBonus
                            } else {
                                PropRewardAction.DailyBonusDouble
                            }
                            claimSignInReward(isDailyBonus)
                        }
                    })
                    dialog.show(fragmentManager, "DailyBonusDialog")
                    Analytics.logEvent("mywork", "checkin")
                }

                binding.ivSetting.id -> {
                    context?.let {
                        startActivity(Intent(it, SettingActivity::class.java))
                        Analytics.logEvent("mywork", "setting")
                    }
                }

                R.id.iv_wallet -> {
                    activity?.let { GemMallActivity.run { it.start(pageSource = "mywork") } }
                    Analytics.logEvent("mywork", "gemaccount")
                }

                // With an access token the subscription page opens; without one a login dialog is
                // shown and its result type is passed to LoginManager.login.
                R.id.layer_vip -> {
                    if (UserSession.hasAccessToken()) {
                        context?.let { with(MySubActivity) { it.start() } }
                    } else {
                        val fragment: BaseDialogFragment = LoginFragment()
                        fragment.setResultListener(object : BaseDialogFragment.ResultListener {
                            override fun onResult(type: Int, state: String) {
                                LoginManager.login(type)
                            }
                        })
                        fragment.show(parentFragmentManager, "")
                    }
                }
            }
        }
    }

    /**
     * Registers all observers with this fragment as lifecycle owner, then starts the initial
     * loads; the loads come after the observers so their first results are drawn.
     */
    override fun initData() {
        setupAchievementList()
        // Overwrites the sync-time text for logged-in users using a format picked from the app's
        // locale string resource; the Thai branch splices the value from DateUtils.getYear into
        // the pattern instead of using a year field.
        SyncDataHelper.syncCountLiveData.observe(this) {
            if (UserSession.hasAccessToken()) {
                val local = when (ResourceStringProvider.getString(R.string.locale_language)) {
                    "zh" -> DateUtils.format(it, "yyyy年M月d日 HH:mm")
                    "th" -> DateUtils.format(it, "d MMM " + DateUtils.getYear(it) + " HH:mm")
                    else -> DateUtils.format(it, "d MMM yyyy HH:mm")
                }
                binding.tvSyncTime.text = ResourceStringProvider.formatString(R.string.mine_sync_time, local)
            }
        }
        bonusViewModel.dailyBonusTips().observe(this) {
            binding.viewDailyBonusTips.isVisible = it.first
        }
        // Visibility is changed only when it differs from the emitted flag, avoiding redundant
        // layout passes.
        bonusViewModel.dailyBonusIcon().observe(this) {
            if (binding.ivDailyBonus.isVisible != it.first) {
                binding.ivDailyBonus.isGone = !it.first
            }
        }
        // Each user-info emission redraws avatar, counts and name; the gem count comes from
        // UserSession.getBalance rather than from info.
        UserSession.userInfoLiveData().observe(this) { info ->
            binding.ivAvatar.isVisible = UserSession.isRegisteredUser
            binding.ivAvatar.loadImg {
                url(info.avatar)
                placeholder(true)
                circleCrop()
            }
            binding.tvGemCount.text = UserSession.getBalance().toString()
            binding.tvMagicCount.text = "x${info.magic}"
            binding.tvBulbCount.text = "x${info.point}"
            if (UserSession.isRegisteredUser) {
                binding.tvUserName.text = info.nickName
                // This sync text uses a fixed numeric pattern and can be replaced later by the
                // locale-specific text from the sync-count observer.
                binding.tvSyncTime.text = ResourceStringProvider.formatString(R.string.mine_sync_time,
                        DateUtils.format(info.lastSyncTime, "yyyy/MM/dd HH:mm")
                    )
            } else {
                binding.tvUserName.text = ResourceStringProvider.getString(R.string.click_to_login)
                binding.tvSyncTime.text = ResourceStringProvider.getString(R.string.mine_need_login)
            }

        }
        // Rebuilds the strip from the record list: only records with a positive receiveTime count
        // as claimed and show their code_level image.
        achievementViewModel.recordLiveData.observe(this) {
            achievementItems.clear()
            for (tempData in it) {
                if (tempData.receiveTime > 0L) {
                    achievementItems.add(ReceivedAchievementItemBean().apply {
                        imageType = 1
                        mipmapStr = "${tempData.code}_${tempData.level}"
                    })
                }
            }
            // The strip always holds exactly 10 entries before the tail; e.g. 15 records with 7
            // claimed gives 7 images plus 3 fillers plus the tail, 11 items, and
            // pendingReceiveCount = 15 - 7 = 8.
            val preListSize = achievementItems.size
            when {
                preListSize < 10 -> {
                    for (i in 0 until 10 - preListSize) {
                        achievementItems.add(ReceivedAchievementItemBean().apply {
                            imageType = 2
                        })
                    }
                }

                preListSize > 10 -> {
                    // subList keeps the first 10 claimed entries as a view over the same list,
                    // which the tail add then writes through.
                    achievementItems = achievementItems.subList(0, 10)
                }
            }
            achievementItems.add(ReceivedAchievementItemBean().apply {
                imageType = 3
            })
            achievementAdapter.setList(achievementItems)
            achievementTotal = it.size
            // preListSize is taken before trimming, so claimed records beyond the 10 shown still
            // count as claimed here.
            pendingReceiveCount = achievementTotal - preListSize
            updatePendingReceive()
            updateAchievementVisibility()
        }
        // The badge count shows only while the Finished tab (page index 1) is selected and there
        // is at least one finished work; onPageSelected applies the same rule.
        colorViewModel.getFinishedLiveData().observe(this) {
            binding.tvFinishedNum.text = "x${it.size}"
            binding.tvCountFinish.text = it.size.toString()
            binding.tvCountFinish.isInvisible = !(binding.viewPager.currentItem == 1 && it.isNotEmpty())
        }
        // Both loads are keyed by the current uid; their results arrive through the observers
        // above.
        UserSession.let {
            colorViewModel.getFinishData(it.getUid())
            achievementViewModel.loadAchieveBySortReceive(it.getUid())
        }
        // The fragment itself receives offsets to fade the title background in onOffsetChanged.
        binding.appBarLayout.addOnOffsetChangedListener(this)
        setupViewPager()
        updateLoginRewardLayer(UserSession.hasAccessToken())
        updateVipExpireText()
    }

    private fun setupAchievementList() {
        // Clicking any strip entry, filler or tail included, opens the full achievement page.
        achievementAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(context, MyAchievementActivity::class.java))
            Analytics.logEvent("mywork", "myachievement")
        }
        binding.rcvReceivedAchievement.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvReceivedAchievement.adapter = achievementAdapter
    }

    /**
     * Only STATE_START shows the spinning sync icon; every other state stops the animation and
     * hides the icon.
     */
    private fun updateSyncState(state: StageState) {
        when (state) {
            StageState.STATE_START -> {
                binding.ivSync.startAnimation(rotateAnimation)
                binding.ivSync.visibility = View.VISIBLE
            }
            else -> {
                binding.ivSync.clearAnimation()
                binding.ivSync.visibility = View.GONE
            }
        }
    }

    /**
     * Created once and reused for every double sign-in ad, so its callbacks always write to this
     * fragment's reward fields.
     */
    private val doubleSignInCallback by lazy {
        object : AdCallback() {
            override fun onAdReady(ready: Boolean) {
                super.onAdReady(ready)
                AdTracker.logRewardClick(ready, "double_sign_in")
                if (!ready) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.pay_ads))
                }
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("double_sign_in")
                Analytics.logAdShow("doublecheckin", "incentive")
            }

            /**
             * Only a rewarded close doubles the amounts, e.g. 2 magic and 3 bulbs become 4 and 6,
             * and then saves through the plain path with the double action.
             */
            override fun onAdClosed(rewarded: Boolean) {
                super.onAdClosed(rewarded)
                if (rewarded) {
                    magicReward *= 2
                    bulbReward *= 2
                    bonusType = PropRewardAction.DailyBonusDouble
                    claimSignInReward(true)
                    AdTracker.logRewardComplete("double_sign_in")
                    Analytics.logAdReward("doublecheckin", "incentive")
                }
            }
        }
    }

    /**
     * Logged-in users never see the login reward layer; others see it unless the
     * "show_login_reward" flag, which defaults to true, has been set to false.
     */
    fun updateLoginRewardLayer(isLogin: Boolean) {
        if (isLogin) {
            binding.layerLoginGet.visibility = View.GONE
        } else {
            val visible = KeyValueStore.getBoolean("show_login_reward", true)
            binding.layerLoginGet.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Zero or a negative count hides the badge instead of showing a number.
     */
    fun updatePendingReceive() {
        if (pendingReceiveCount > 0) {
            binding.tvPendingReceive.text = "${pendingReceiveCount}"
            binding.tvPendingReceive.visibility = View.VISIBLE
        } else {
            binding.tvPendingReceive.visibility = View.GONE
        }
    }

    /**
     * Subscribers see the text plus the expiry date in yyyy-MM-dd; everyone else sees the
     * subscribe prompt.
     */
    fun updateVipExpireText() {
        if (VipManager.isSubscribed()) {
            val str = resources.getString(R.string.expire_time_tips) + " " +
                    DateFormatUtils.format(VipManager.expireTime, "yyyy-MM-dd")
            binding.tvVipTips.text = str
        } else {
            val str = resources.getString(R.string.sub_tips)
            binding.tvVipTips.text = str
        }
    }

    /**
     * verticalOffset is 0 when fully expanded and negative while collapsing, so alpha grows with
     * the scroll; e.g. height 400 and offset -100 gives 0.25, and from -400 on it stays at 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (!isFragmentAlive()) return
        val offset = -verticalOffset
        binding.viewTitleBg.alpha = if (offset < binding.appBarLayout.height) {
            (Math.abs(verticalOffset) / binding.appBarLayout.height.toFloat())
        } else {
            1f
        }
    }

    /**
     * The false branch only starts the ad, or shows a toast when no ad is ready, and returns
     * without saving; the true branch disables sign-in first, then saves check-in and props off
     * the main thread.
     */
    private fun claimSignInReward(simpleBonus: Boolean) {
        if (!isFragmentAlive()) return
        if (!simpleBonus) {
            if (SubscriptionManager.getInstance().isRewardReady()) {
                AdManager.getInstance().showRewardAd(doubleSignInCallback)
            } else {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.pay_ads))
            }
            return
        }
        bonusViewModel.setCanSignIn(false)
        // The reward fields are read inside the coroutine, so they must not change between the
        // call and these writes.
        lifecycleScope.launch(Dispatchers.IO) {
            UserSession.getUid().let { uid ->
                ClockInDao.saveCheckIn(uid, checkinDays)
                PropsRepository.recordActionProps(uid, magicReward, bulbReward, bonusType)

                // The main-thread part runs only if the fragment is still alive after the IO
                // writes finish.
                if (isFragmentAlive()) {
                    withContext(Dispatchers.Main) {
                        showRewardDialog(magicReward, bulbReward)
                        Analytics.logEvent("checkin", "checkin_getreward", mapOf(
                                "checkin_days" to checkinDays
                        ))
                    }
                }
            }
        }
    }

    /**
     * Adds one reward row per prop with a positive amount; the start value is the current count
     * minus the reward, e.g. 5 magic and a reward of 2 gives 3.
     */
    private fun showRewardDialog(magic: Int, bulb: Int) {
        val toX = resources.getDimension(R.dimen.clock_in_toX)
        RewardDialog().apply {
            if (magic > 0) {
                val fromX = UserSession.getMagicCount() - magic
                getRewardList().add(RewardInfo(RewardDialog.RewardType.TYPE_MAGIC, fromX, magic))
            }
            if (bulb > 0) {
                val fromX = UserSession.getBulbCount() - bulb
                getRewardList().add(RewardInfo(RewardDialog.RewardType.TYPE_BULB, fromX, bulb))
            }
            setTitle(ResourceStringProvider.getString(R.string.sign_in_reward))
            setMarginEnd(toX)
            setDismissListener { _ ->
                onSignInDialogDismiss()
            }
        }.let { dialog ->
            activity?.supportFragmentManager?.let { dialog.show(it, "receiveClockInReward") }
        }
    }

    /**
     * When the reward dialog closes, a new sign-in dialog opens with autoDismiss set, and the
     * clock-in and prop records are synced for the current uid.
     */
    private fun onSignInDialogDismiss() {
        if (isFragmentAlive()) {
            DailySignInDialog().also {
                val bundle = Bundle()
                bundle.putBoolean("autoDismiss", true)
                it.arguments = bundle
            }.apply {
                this@MineFragment.activity?.supportFragmentManager?.let { show(it, "DailyBonusDialogAuto") }
            }
            SyncDataHelper.syncData(
                arrayOf(
                    RecordType.TYPE_ClockIn_RECORD,
                    RecordType.TYPE_PROP_RECORD
                ), UserSession.getUid()
            )
        }
    }

    /**
     * 显示成就领取提示动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeAchievementCount(eventShow: ShowAchieveHintEvent) {
        // An updateData event reloads the whole strip from storage and skips the local patching
        // below.
        if (!isFragmentAlive()) return
        if (eventShow.updateData) {
            achievementViewModel.loadAchieveBySortReceive(UserSession.getUid())
            return
        }
        // A non-empty image means one achievement was just claimed: it goes to the front and one
        // entry is dropped to keep the strip length; e.g. 11 items become 12, index is 10, 8 > 0,
        // so the entry before the tail is removed, leaving 11.
        if (eventShow.addReceiveImg.isNotEmpty()) {
            pendingReceiveCount -= 1
            val item = ReceivedAchievementItemBean()
            item.imageType = 1
            item.mipmapStr = eventShow.addReceiveImg
            achievementItems.add(0, item)
            val index = achievementItems.size - 2
            if (index - 2 > 0) {
                achievementItems.removeAt(index)
            }
            achievementAdapter.setList(achievementItems)
            updateAchievementVisibility()
        } else {
            // Without an image, the event announces newly reachable achievements, which raise both
            // the total and the pending count by the number of codes.
            val size = eventShow.codeList.size
            achievementTotal += size
            pendingReceiveCount += size
        }
        updatePendingReceive()
    }

    /**
     * The countdown has ended, so its label is hidden.
     */
    override fun onFinish() {
        if (!isFragmentAlive()) return
        setCountdownVisible(false)
    }

    /**
     * 刷新成就和任务领取数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        // After logout the achievements are reloaded for the uid UserSession now returns; the
        // login layer and colour count are refreshed in both cases.
        if (!loginState.isLogin()) {
            achievementViewModel.loadAchieveBySortReceive(UserSession.getUid())
        }
        updateLoginRewardLayer(loginState.isLogin())
        refreshColorCount()
    }

    /**
     * Releases the shared ad manager and drops the countdown reference together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.getInstance().release()
        countdownListener = null
    }

    /**
     * 点击底tab 页面滚动到最顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        // Reacts only to taps on this tab's bottom button, and expands the app bar without
        // animation only when it is not already at offset 0.
        if (!isFragmentAlive() || event.type != PageTopEventType.MINE) return
        val behavior =
            ((binding.appBarLayout.layoutParams) as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior
        behavior?.let {
            if (it.topAndBottomOffset != 0) {
                binding.appBarLayout.setExpanded(true, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the addListener call in onResume, so ticks never reach a paused fragment.
        countdownListener?.let { CountDownManager.getInstance().removeListener(it) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing is skipped entirely once the fragment is gone.
        if (isFragmentDestroyed()) return
        Logger.log("onResume syncState")
        updateSyncState(syncState)
        // A stored recommendation dated before today means a new day began, so the sign-in state
        // is recomputed.
        if (!DateUtils.isToday(TodayRecommendDao.getOrCreateTodayRecommend().date)) {
            bonusViewModel.refreshSignInState()
        }
        if (VipManager.isVip) {
            setCountdownVisible(false)
        } else {
            // The stored end time is in epoch milliseconds; the countdown shows only when an
            // upgrade is possible and that time is still in the future.
            val downTime = KeyValueStore.getLong("count_down_time_key", 0L)
            if (VipManager.canUpgrade() && downTime > System.currentTimeMillis()) {
                if (countdownListener == null) {
                    countdownListener = WeakReference(this)
                }
                CountDownManager.getInstance().setEndTime(downTime)
                CountDownManager.getInstance().addListener(countdownListener)
                setCountdownVisible(true)
            }
        }
    }

    private fun setCountdownVisible(isVisible: Boolean) {
        // Returns early when the label already has the requested visibility.
        if (binding.tvCountdown.isVisible == isVisible) return
        binding.tvCountdown.isGone = !isVisible
    }

    /**
     * CountDownManager formats the remaining milliseconds for display; nothing is drawn once the
     * fragment is gone.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (!isFragmentAlive()) return
        val showTime =
            CountDownManager.getInstance().formatTime(millisUntilFinished)
        binding.tvCountdown.text = showTime
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipExpireTimeEvent(event: VipExpireEvent) {
        if (isFragmentAlive()) {
            updateVipExpireText()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshColorInfo(refreshEvent: RefreshColorEvent) {
        refreshColorCount()
    }

    fun refreshColorCount() {
        if (isFragmentAlive()) {
            colorViewModel.getFinishData(UserSession.getUid())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(syncEvent: SyncStateEvent) {
        if (!isFragmentAlive()) return
        Logger.log("syncEvent syncState")
        // Only colour-record sync drives the spinner and the stored syncState; other record types
        // leave the icon unchanged.
        if (syncEvent.type == RecordType.TYPE_COLOR_RECORD) {
            syncState = syncEvent.state
            updateSyncState(syncEvent.state)
        }
        // A successful sync reloads whichever data that record type feeds: the achievement strip
        // or the finished count.
        if (syncEvent.state == StageState.STATE_SUC) {
            if (syncEvent.type == RecordType.TYPE_ACHIEVEMENT_RECORD) {
                achievementViewModel.loadAchieveBySortReceive(UserSession.getUid())
            }
            if (syncEvent.type == RecordType.TYPE_COLOR_RECORD) {
                refreshColorCount()
            }
        }
    }

    /**
     * The three page fragments are created once and the adapter returns the same instances; page 1
     * is the Finished tab that the count badge depends on.
     */
    fun setupViewPager() {
        val fragmentList: List<Fragment> = listOf(
            ProcessFragment(),
            FinishedFragment(),
            CollectionFragment()
        )
        // The Finished title gets a count suffix only if finished data is already loaded at setup
        // time, e.g. 4 works give the finished string plus "(4)"; the title is not updated later.
        val text1 = if (colorViewModel.getFinishedLiveData().value.isNullOrEmpty()) {
            ResourceStringProvider.getString(R.string.finished)
        } else {
            ResourceStringProvider.getString(R.string.finished) + "(${colorViewModel.getFinishedLiveData().value!!.size})"
        }
        val text = listOf(
            ResourceStringProvider.getString(R.string.in_process),
            text1,
            ResourceStringProvider.getString(R.string.collection_liked)
        )

        // The adapter is tied to the view lifecycle so pages are dropped with the view rather than
        // with the fragment.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }

        // Adjust mode spreads the three titles across the full indicator width.
        val navigator = CommonNavigator(requireContext())
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                return buildTabTitle(context, text.get(index), index)
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = TabLineIndicator(context)

                indicator.setColors(
                        resources.getColor(R.color.color_FFA239),
                        resources.getColor(R.color.color_2E)
                    )
                return indicator
            }
        }
        binding.magicIndicator.setNavigator(navigator)
        // Forwards every pager callback to the indicator so the tab line follows swipes and taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.dispatchPageScrollState(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.dispatchPageSelected(position)
                // The count is read back from the badge text written by the finished-data
                // observer; empty text counts as 0.
                val total = binding.tvCountFinish.text.toString()
                val totalNum = if (total.isEmpty()) 0 else total.toInt()
                binding.tvCountFinish.isInvisible = !(position == 1 && totalNum > 0)
            }
        })

    }

    /**
     * Each title selects its page on click and uses the shared size, font, colours and an 8dp
     * elevation.
     */
    private fun buildTabTitle(
        context: Context?,
        data: String?,
        position: Int
    ) = ScaleTransitionPagerTitleView(context).apply {
        context?.let {
            getmPaint()?.typeface = ResourcesCompat.getFont(it, R.font.medium)
        }
        this.text = data
        setOnClickListener { binding.viewPager.currentItem = position }
        setTextSize(this@MineFragment.textSize)
        setTextColor(this@MineFragment.resources.getColor(R.color.color_20242E))
        setClipColor(this@MineFragment.resources.getColor(com.talvirio.sdk.R.color.white))
        this.elevation = DensityUtils.dp2px(8f)
    }

    private fun updateAchievementVisibility() {
        // The strip is hidden when it holds no claimed (type 1) entry, so fillers and the tail
        // alone are never shown.
        binding.rcvReceivedAchievement.isGone = achievementAdapter.data.firstOrNull { it.imageType == 1 } == null
    }
}
