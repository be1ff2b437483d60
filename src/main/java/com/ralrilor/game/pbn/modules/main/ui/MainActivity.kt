/*
 * Runs the four-tab main screen: a ViewPager2 with swiping turned off holds four fragments, and
 * bottom-bar clicks, intent extras, EventBus events and restored state all lead to the select*Tab
 * methods. Each of those methods sets the selected flags, jumps the pager and animates the tab
 * highlight. initView does the startup work: the update check, data sync, welfare flow collection,
 * the login result launcher and the billing listener. Update and welfare dialogs are queued with
 * PriorityDialogManager under GROUP_HOME and offered again on every onResume. Check-in reward
 * values are kept in fields between the sign-in dialog callback and handleSignInReward, and the
 * companion object gives helper classes access to them.
 */
package com.ralrilor.game.pbn.modules.main.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityMainBinding
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.home.http.ResponseCheckUpdate
import com.ralrilor.game.pbn.modules.mine.ui.UserLoginActivity
import com.ralrilor.game.pbn.modules.user.UserViewModel
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.user.ui.SyncDialog
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.home.ui.HomeFragment
import com.ralrilor.game.pbn.modules.discovery.ui.DiscoveryFragment
import com.ralrilor.game.pbn.modules.events.ui.EventsFragment
import com.ralrilor.game.pbn.modules.mine.ui.MineFragment
import com.ralrilor.game.pbn.modules.user.ui.AccountBindDialog
import app.sync.AchievementViewModel
import com.ralrilor.game.pbn.base.MyApplication
import app.sync.AdManager
import app.sync.AppDataCache
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.BillingCallback
import app.sync.BillingManager
import app.sync.BooleanPair
import app.sync.ChangeTabEvent
import app.sync.DailySignInDialog
import app.sync.DailyViewModel
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.OpenGalleryEvent as GalleryEvent
import app.sync.GemRewardManager
import app.sync.HomeStateViewModel
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.Logger
import app.sync.LoginStateEvent
import app.sync.MainRefreshEvent
import app.sync.MainViewModel
import app.sync.NotificationScheduler
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import app.sync.PiggyBankViewModel
import app.sync.PrivilegeManager
import app.sync.RecordType
import app.sync.ResourceStringProvider
import app.sync.ResultCallback
import app.sync.RewardDialogFragment
import app.sync.ShowRatingDialogEvent
import app.sync.StageState
import app.sync.StateEvent
import app.sync.StatsReporter
import app.sync.StopwatchTimer
import app.sync.SubscriptionManager
import app.sync.SyncDataHelper
import app.sync.SyncEvent as SyncRewardEvent
import app.sync.CollectionEvent as TouchEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.modules.home.dialog.WelfareDialog
import app.sync.WelfareShowEvent
import app.sync.WelfareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements BillingCallback, so restored purchases and billing errors reach onPurchasesRestored
 * and onBillingError once initView registers this activity with setListener(this).
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate), BillingCallback {

    /**
     * Holds the last SyncDialog opened by showSignInDialog, so a STATE_COMPLETE StateEvent can
     * dismiss it. Each new show replaces the reference.
     */
    private var signInDialog: SyncDialog? = null
    /**
     * Stays null until initView registers it. showLoginDialog uses a safe call, so calling it
     * earlier launches nothing.
     */
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the latest BooleanPair from updateColoringEvent. It is used right away when animate is
     * true, otherwise on the next onResume. A true flag also syncs the piggy records, and the
     * field is then cleared.
     */
    private var pendingColoringEvent: BooleanPair? = null

    /**
     * Each delegate is created on first access, is scoped to this activity and survives
     * configuration changes.
     */
    private val homeViewModel: HomeStateViewModel by viewModels()
    private val priorityViewModel: MainViewModel by viewModels()
    private val signInViewModel: AchievementViewModel by viewModels()
    private val loginViewModel: WelfareViewModel by viewModels()
    private val welfareViewModel: HomeViewModel by viewModels()
    private val userViewModel: PiggyBankViewModel by viewModels()
    private val dailyBonusViewModel: DailyViewModel by viewModels()

    /**
     * The selected title shrinks from largeTextSize and the new one grows from titleTextSize by
     * the same textSizeDelta. The tabs only end at the sizes initView sets when largeTextSize
     * equals titleTextSize plus textSizeDelta.
     */
    private val titleTextSize by lazy { resources.getDimension(2131165398) }
    private val largeTextSize by lazy { resources.getDimension(2131165420) }
    private val textSizeDelta by lazy { resources.getDimension(2131165508) }
    /**
     * Full heights in pixels of the selected tab's bottom indicator and background. The selection
     * animation scales them by its progress: with bgHeight 100px, progress 0.5 gives 50px.
     */
    private val bottomHeight by lazy { resources.getDimension(2131165730) }
    private val bgHeight by lazy { resources.getDimension(2131166092) }

    /**
     * Parsed from string extras. Missing or non-numeric values become 0, so when both are absent
     * showWelfareDialog treats the image as square.
     */
    private var welfareWidth = 0
    private var welfareHeight = 0
    /**
     * Written only by the pager's onPageSelected callback, and saved under "selectFragmentIndex"
     * for onRestoreInstanceState.
     */
    private var selectedTabIndex = 0

    /**
     * The views currently highlighted. initView points them at the gallery tab, and
     * animateTabSelection replaces them only when its animation ends, so previousTabAnimation
     * always shrinks the tab that was highlighted before.
     */
    private var selectBgView: View? = null
    private var selectBottomView: View? = null
    private var selectTabTitle: TextView? = null

    /**
     * Taken from the launch intent and set to empty strings when the extras are absent.
     */
    private var welfareThumb = ""
    private var welfareColorId = ""

    /**
     * The action recorded with the props in handleSignInReward. The sign-in callback and
     * showPropReward overwrite it.
     */
    private var rewardType: PropRewardAction = PropRewardAction.DailyBonus
    /**
     * Check-in amounts from the last sign-in callback. handleSignInReward and the companion
     * accessors read them later.
     */
    private var dailyCoins = 0
    private var dailyMagic = 0
    private var dailyBulbs = 0
    /**
     * Written only through the companion setter.
     */
    private var doubleSignInDone = false

    /**
     * setupFragments fills this list in pager order: 0 HomeFragment, 1 DiscoveryFragment, 2
     * EventsFragment, 3 MineFragment. The select*Tab indices depend on that order, and each extra
     * call to setupFragments would append four more.
     */
    val fragmentList = ArrayList<Fragment>()

    /**
     * Runs from initView and from onNewIntent and reads every extra again each time, so a new
     * intent without welfare extras resets these fields to empty and 0. It always asks for the
     * welfare check, even with an empty id. The answer comes back through canReceiveFlow, which
     * initView collects.
     */
    private fun readIntentExtras() {
        welfareThumb = intent?.getStringExtra("welfareThumb").orEmpty()
        welfareColorId = intent?.getStringExtra("welfareColorId").orEmpty()
        welfareWidth = intent?.getStringExtra("width")?.toIntOrNull() ?: 0
        welfareHeight = intent?.getStringExtra("height")?.toIntOrNull() ?: 0
        val labelCode = intent?.getStringExtra("LabelCode").orEmpty()
        Logger.tag("福利").d("canReceiveWelfare welfareColorID $welfareColorId")
        loginViewModel.canReceiveWelfare(welfareColorId, UserSession.uid)

        // The label code is applied only when a welfare id came with it. handleLocalMainTab
        // applies it separately for the gallery tab.
        if (welfareColorId.isNotEmpty() && labelCode.isNotEmpty()) {
            welfareViewModel.setFirstSelectLabelCode(labelCode)
        }
    }

    /**
     * Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled when the activity
     * is destroyed.
     */
    private fun loadInitialData() {
        lifecycleScope.launch(Dispatchers.IO) {
            GalleryImpressionCoroutine.run()
        }
    }

    /**
     * One 300ms animator drives two things from the same progress value: the new tab grows here
     * and the old tab shrinks in previousTabAnimation. At progress 0.25 the new background is a
     * quarter of bgHeight and the old one three quarters. It returns early when bgView is already
     * the highlighted background.
     */
    private fun animateTabSelection(bgView: View, bottomView: View, titleView: TextView) {
        if (selectBgView == bgView) return
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val progress = it.animatedValue as Float
                previousTabAnimation(progress)
                bgView.layoutParams.apply {
                    height = (bgHeight * progress).toInt()
                    bgView.layoutParams = this
                }
                bottomView.layoutParams.apply {
                    height = (bottomHeight * progress).toInt()
                    bottomView.layoutParams = this
                }
                bgView.alpha = progress
                bottomView.alpha = progress
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize + textSizeDelta * progress)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The references move to the new tab only at the end of the animation. The
                    // liveness check keeps them from being written after the activity has gone.
                    if (isActivityAlive()) {
                        selectBgView = bgView
                        selectBottomView = bottomView
                        selectTabTitle = titleView
                    }
                }
            })
        }
        animator.start()
    }

    /**
     * Mirrors the growth with 1 - progress for heights and alpha. At progress 0.2 the old tab's
     * views are at 0.8 of full height and 0.8 alpha.
     */
    private fun previousTabAnimation(progress: Float) {
        val reverseProgress = 1f - progress
        selectBgView?.apply {
            layoutParams.apply {
                height = (bgHeight * reverseProgress).toInt()
                layoutParams = this
            }
        }
        selectBottomView?.apply {
            layoutParams.apply {
                height = (bottomHeight * reverseProgress).toInt()
                layoutParams = this
            }
        }
        selectBgView?.alpha = reverseProgress
        selectBottomView?.alpha = reverseProgress
        selectTabTitle?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize - textSizeDelta * progress)
        }
    }

    /**
     * Selecting the tab that is already selected only posts PageTopEvent for it, and the tab's
     * fragment can act on that. Otherwise the other three tabs' icon and title flags are cleared,
     * and the pager jumps to page 2 without smooth scrolling.
     */
    private fun selectEventsTab() {
        if (binding.ivEvents.isSelected) {
            EventBus2.post(PageTopEvent(PageTopEventType.EVENTS))
            return
        }
        binding.ivGallery.isSelected = false
        binding.tvGallery.isSelected = false
        binding.ivDaily.isSelected = false
        binding.tvDaily.isSelected = false
        binding.ivMyWork.isSelected = false
        binding.tvMyWork.isSelected = false
        binding.ivEvents.isSelected = true
        binding.tvEvents.isSelected = true
        binding.viewPager.setCurrentItem(2, false)
        animateTabSelection(
            binding.viewEventsBg,
            binding.ivEventsBottom,
            binding.tvEvents,
        )
        EventTracker.trackPageView("events")
    }

    /**
     * Same pattern for page 1. Selecting it again posts a DISCOVERY PageTopEvent, and the page
     * view is tracked as "explore".
     */
    fun selectDailyTab() {
        if (binding.ivDaily.isSelected) {
            EventBus2.post(PageTopEvent(PageTopEventType.DISCOVERY))
            return
        }
        binding.ivGallery.isSelected = false
        binding.tvGallery.isSelected = false
        binding.ivEvents.isSelected = false
        binding.tvEvents.isSelected = false
        binding.ivMyWork.isSelected = false
        binding.tvMyWork.isSelected = false
        binding.ivDaily.isSelected = true
        binding.tvDaily.isSelected = true
        binding.viewPager.setCurrentItem(1, false)
        animateTabSelection(
            binding.viewExploreBg,
            binding.ivDailyBottom,
            binding.tvDaily,
        )
        EventTracker.trackPageView("explore")
    }

    /**
     * Same pattern for page 3, which is tracked as "mywork".
     */
    private fun selectMineTab() {
        if (binding.ivMyWork.isSelected) {
            EventBus2.post(PageTopEvent(PageTopEventType.MINE))
            return
        }
        binding.ivGallery.isSelected = false
        binding.tvGallery.isSelected = false
        binding.ivDaily.isSelected = false
        binding.tvDaily.isSelected = false
        binding.ivEvents.isSelected = false
        binding.tvEvents.isSelected = false
        binding.ivMyWork.isSelected = true
        binding.tvMyWork.isSelected = true
        binding.viewPager.setCurrentItem(3, false)
        animateTabSelection(
            binding.viewMineBg,
            binding.ivMyWorkBottom,
            binding.tvMyWork,
        )
        EventTracker.trackPageView("mywork")
    }

    /**
     * canLoadMore works as a one-shot gate: it is set to false right after the dialog is shown, so
     * later calls do nothing until something sets it again. The callback stores the amounts and
     * the action before handleSignInReward reads them: true maps to DailyBonus, false to
     * DailyBonusDouble.
     */
    private fun showDailyBonusDialog() {
        if (!dailyBonusViewModel.canLoadMore) return
        DailySignInDialog().apply {
            setSignInCallback(object : DailySignInDialog.SignInCallback {
                override fun onSignInResult(success: Boolean, coins: Int, magic: Int, bulbs: Int) {
                    dailyCoins = coins
                    dailyMagic = magic
                    dailyBulbs = bulbs
                    rewardType = if (success) PropRewardAction.DailyBonus else PropRewardAction.DailyBonusDouble
                    handleSignInReward(success)
                }
            })
            show(supportFragmentManager, "mDailyBonusDialog")
            dailyBonusViewModel.canLoadMore = false
        }
    }

    fun showAccountBindDialog() {
        val dialog: BaseDialogFragment = AccountBindDialog()
        dialog.show(supportFragmentManager, "")
    }

    /**
     * loginPending is a static flag set before the launch. The result comes back to the launcher
     * registered in initView.
     */
    fun showLoginDialog(showGoTime: Boolean = false) {
        UserLoginActivity.loginPending = showGoTime
        loginLauncher?.launch(UserLoginActivity.run { this@MainActivity.createIntent() })
    }

    /**
     * Wraps WelfareDialog in a PriorityDialog in the home group. showCondition stops it from
     * showing once the fragment manager is destroyed, and onResume asks the manager again to show
     * pending dialogs.
     */
    private fun showWelfareDialog() {
        val priorityDialog = PriorityDialog(PriorityDialogManager.DialogType.TYPE_WELFARE)
        priorityDialog.dismissible = true

        val welfareDialog = WelfareDialog().apply {
            thumbUrl = welfareThumb
            isSquare = welfareHeight == welfareWidth
        }

        priorityDialog.dialog = welfareDialog
        priorityDialog.fragmentManager = supportFragmentManager
        priorityDialog.onCreateStart = {
            EventBus2.post(WelfareShowEvent(true))
            // Resetting the flow to false keeps the collector in initView from queuing the dialog
            // again.
            loginViewModel.canReceiveFlow.value = false
            loginViewModel.saveWelfareColoring(welfareColorId, UserSession.uid)
        }
        // On close, the shown state is reset, the coloring detail is reloaded and the welfare
        // color records are synced.
        priorityDialog.onDestroyStart = {
            EventBus2.post(WelfareShowEvent(false))
            loginViewModel.getColorDetail(welfareColorId, UserSession.uid)
            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_WELFARE_COLOR), UserSession.uid)
        }

        priorityDialog.showCondition = {
            !supportFragmentManager.isDestroyed
        }

        PriorityDialogManager.addDialog(PriorityDialogManager.DialogGroup.GROUP_HOME, priorityDialog)
        PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_HOME)
    }

    /**
     * false takes the rewarded-ad path, whose result reaches updateCallback, or shows a toast when
     * no ad is ready. true writes the check-in record and props on the IO dispatcher and then
     * shows the reward dialog on Main. The shown amounts are the field values read inside the
     * coroutine.
     */
    private fun handleSignInReward(isSuccess: Boolean) {
        if (!isActivityAlive()) return
        if (!isSuccess) {
            if (SubscriptionManager.instance.isRewardReady()) {
                AdManager.getInstance().showRewardAd(updateCallback)
            } else {
                ToastUtils.showShort(ResourceStringProvider.getString(2131952497))
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val uid = UserSession.uid
                ClockInDao.addRecord(uid, dailyCoins)
                PropsRepository.recordActionProps(uid, dailyMagic, dailyBulbs, rewardType)
                if (isActivityAlive()) {
                    withContext(Dispatchers.Main) {
                        showSignInReward(dailyMagic, dailyBulbs)
                    }
                }
            }
        }
    }

    /**
     * Each RewardInfo gets the amount before the reward, worked out as the current value minus the
     * reward: with level 12 and magicReward 2 it starts from 10. A zero reward adds no entry, so
     * when both are zero the dialog opens with an empty list.
     */
    private fun showSignInReward(magicReward: Int, bulbReward: Int) {
        val margin = resources.getDimension(2131165953)
        val rewardsDialog = RewardDialogFragment().apply {
            if (magicReward > 0) {
                rewards.add(
                    RewardInfo(
                        RewardDialogFragment.RewardType.TYPE_MAGIC,
                        UserSession.level - magicReward,
                        magicReward
                    )
                )
            }
            if (bulbReward > 0) {
                rewards.add(
                    RewardInfo(
                        RewardDialogFragment.RewardType.TYPE_BULB,
                        UserSession.points - bulbReward,
                        bulbReward
                    )
                )
            }
            val title = ResourceStringProvider.getString(R.string.sign_in_reward)
            setTitle(title)
            setMarginEnd(margin)
            // Closing this dialog leads to onSignInRewardReceived.
            dismissListener = DialogInterface.OnDismissListener { onSignInRewardReceived(it) }
        }
        rewardsDialog.show(supportFragmentManager, "mReceiveClockInReward")
    }

    /**
     * Opens a second DailySignInDialog with autoDismiss set, then syncs the check-in and prop
     * records. Both steps are skipped once the activity is no longer alive.
     */
    private fun onSignInRewardReceived(di: DialogInterface) {
        if (isActivityAlive()) {
            DailySignInDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("autoDismiss", true)
                }
                show(supportFragmentManager, "mDailyBonusDialogAuto")
            }

            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_ClockIn_RECORD, RecordType.TYPE_PROP_RECORD), UserSession.uid)
        }
    }

    /**
     * Used only as the dismiss listener of the gem reward dialog in showClockInReward.
     */
    private fun onSignInRewardDismissed(di: DialogInterface) {
        showSignInDialog()
    }

    /**
     * Always credits 30 gems first. When coins is 1 it opens the SyncDialog directly and skips the
     * reward dialog. Otherwise the dialog shows credit - 30 as the starting value and opens the
     * SyncDialog when it is dismissed.
     */
    private fun showClockInReward(coins: Int) {
        GemRewardManager.addUserGems(30, UserSession.uid)
        if (coins == 1) {
            showSignInDialog()
            return
        }
        val margin = resources.getDimension(2131165403)
        val rewardsDialog = RewardDialogFragment().apply {
            rewards.add(
                RewardInfo(
                    RewardDialogFragment.RewardType.TYPE_GEM,
                    UserSession.credit - 30,
                    30
                )
            )
            val title = ResourceStringProvider.getString(R.string.reward_coin)
            setTitle(title)
            setMarginEnd(margin)
            dismissListener = DialogInterface.OnDismissListener { onSignInRewardDismissed(it) }
        }
        rewardsDialog.show(supportFragmentManager, "receiveClockInReward")
    }

    /**
     * The empty tag means the dialog is never looked up by tag. Only the signInDialog field keeps
     * a handle on it.
     */
    private fun showSignInDialog() {
        signInDialog = SyncDialog().also { it.show(supportFragmentManager, "") }
    }

    /**
     * A null response, or one without updateAvailable, shows nothing. A result with cmd 1 finishes
     * this activity. cancelable is false, so the dialog has to be answered.
     */
    private fun showUpdateDialog(update: ResponseCheckUpdate?) {
        update?.takeIf { it.updateAvailable }?.let { updateBean ->
            val dialog = CheckUpdateDialog().apply {
                this.updateBean = updateBean
                resultListener = object : BaseDialogFragment.ResultListener {
                    override fun onResult(cmd: Int, state: String) {
                        if (cmd == 1) {
                            this@MainActivity.finish()
                        }
                    }
                }
            }

            PriorityDialogManager.addDialog(
                PriorityDialogManager.DialogGroup.GROUP_HOME,
                PriorityDialog(PriorityDialogManager.DialogType.TYPE_UPDATE).apply {
                    dismissible = true
                    cancelable = false
                    this.dialog = dialog
                    fragmentManager = supportFragmentManager
                    onCreateStart = { }
                    onDestroyStart = { }
                    showCondition = {
                        !supportFragmentManager.isDestroyed
                    }
                }
            )

            PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_HOME)
        }
    }

    /**
     * Works both as an EventBus subscriber and as a direct call; the default null event allows the
     * direct call. Gallery is page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectGallery(event: GalleryEvent? = null) {
        if (binding.ivGallery.isSelected) {
            EventBus2.post(PageTopEvent(PageTopEventType.GALLERY))
            return
        }
        binding.ivMyWork.isSelected = false
        binding.tvMyWork.isSelected = false
        binding.ivDaily.isSelected = false
        binding.tvDaily.isSelected = false
        binding.ivEvents.isSelected = false
        binding.tvEvents.isSelected = false
        binding.ivGallery.isSelected = true
        binding.tvGallery.isSelected = true
        binding.viewPager.setCurrentItem(0, false)
        animateTabSelection(
            binding.viewGalleryBg,
            binding.ivGalleryBottom,
            binding.tvGallery,
        )
        EventTracker.trackPageView("gallery")
    }

    /**
     * Reads LocalMainTab and selects that tab. Only "gallery" also applies the LabelCode extra,
     * and an empty code is ignored.
     */
    private fun handleLocalMainTab() {
        intent?.getStringExtra("LocalMainTab")?.let { selectTab(it) }
        if (intent?.getStringExtra("LocalMainTab") == "gallery") {
            val labelCode = intent?.getStringExtra("LabelCode").orEmpty()
            if (labelCode.isNotEmpty()) {
                welfareViewModel.setFirstSelectLabelCode(labelCode)
            }
        }
    }

    /**
     * "check_in" opens the daily bonus dialog instead of switching tabs. Unknown values do
     * nothing.
     */
    private fun selectTab(tab: String) {
        when(tab) {
            "events" -> selectEventsTab()
            "gallery" -> selectGallery()
            "daily" -> selectDailyTab()
            "check_in" -> showDailyBonusDialog()
            "mywork" -> selectMineTab()
        }
    }

    /**
     * Created once, on first use by the rewarded ad, and kept for the life of the activity.
     */
    private val updateCallback by lazy {
        DoubleSignInCallback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.setActivity(this)
    }

    /**
     * The cached store is cleared before super.onDestroy. Afterwards the timer, the billing
     * listener and the ad manager are released.
     */
    override fun onDestroy() {
        AppDataCache.getInstance().getStore().clear()
        super.onDestroy()
        StopwatchTimer.clearTimer()
        BillingManager.getInstance().clearListener()
        AdManager.getInstance().release()
    }

    /**
     * setIntent has to come first, because handleLocalMainTab and readIntentExtras read the
     * activity's intent and would otherwise see the old extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra("showLoginDialog", false)) {
            showLoginDialog()
        }
        handleLocalMainTab()
        readIntentExtras()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectFragmentIndex", selectedTabIndex)
    }

    /**
     * A missing key falls back to the current selectedTabIndex. Values outside 0 to 3 are ignored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After initView the gallery is already selected, so a saved 0 only posts a gallery
        // PageTopEvent.
        val index = savedInstanceState.getInt("selectFragmentIndex", selectedTabIndex)
        when (index) {
            1 -> selectDailyTab()
            2 -> selectEventsTab()
            3 -> selectMineTab()
            0 -> selectGallery()
        }
    }

    /**
     * Shows any queued home and login dialogs, then handles a coloring event that was deferred
     * while the screen was away, just as pendingColoringFlush does.
     */
    override fun onResume() {
        super.onResume()
        PriorityDialogManager.showDialogs(
            supportFragmentManager,
            PriorityDialogManager.DialogGroup.GROUP_HOME,
            PriorityDialogManager.DialogGroup.GROUP_LOGIN
        )
        if (pendingColoringEvent != null) {
            userViewModel.loadPiggyBank(UserSession.uid)
            if (pendingColoringEvent?.flag == true) {
                SyncDataHelper.syncData(arrayOf(RecordType.TYPE_PIGGY_RECORD), UserSession.uid)
            }
            pendingColoringEvent = null
        }
    }

    override fun onStop() {
        super.onStop()
        StatsReporter.flush()
    }

    /**
     * VIP state is reset, and the tab titles start at their final sizes: gallery large, the rest
     * at the title size. This matches the selection references set below, so the first animation
     * shrinks the gallery tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        VipManager.isVipActive = false
        VipManager.startTime = 0L
        binding.tvGallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize)
        binding.tvDaily.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        binding.tvEvents.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        binding.tvMyWork.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        selectBgView = binding.viewGalleryBg
        selectBottomView = binding.ivGalleryBottom
        selectTabTitle = binding.tvGallery
        SubscriptionManager.instance.setActivity(this)
        homeViewModel.checkUpdate()
        priorityViewModel.checkAndStartDownloadAll()
        userViewModel.loadPiggyBank(UserSession.uid)
        homeViewModel.checkUpdateData.observe(this) { showUpdateDialog(it) }
        SyncDataHelper.syncAllData(UserSession.uid)
        // The collector runs until the lifecycleScope is cancelled. Each true value queues another
        // welfare dialog, which is why showWelfareDialog sets the flow back to false.
        lifecycleScope.launch {
            loginViewModel.canReceiveFlow.collect { canReceive ->
                if (canReceive) {
                    showWelfareDialog()
                }
            }
        }

        readIntentExtras()
        setupFragments()
        // The gallery is marked selected before handleLocalMainTab, so an intent asking for
        // "gallery" only posts a PageTopEvent, while any other tab animates away from it.
        binding.ivGallery.isSelected = true
        binding.tvGallery.isSelected = true
        EventTracker.trackPageView("gallery")
        NotificationScheduler.startScheduleTask()
        handleLocalMainTab()

        // Only RESULT_OK with loginMethodCode 1 or 2 logs in. A missing extra reads as -1 and is
        // ignored.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val loginMethodCode = intent.getIntExtra("loginMethodCode", -1)
                    if (loginMethodCode == 1 || loginMethodCode == 2) {
                        UserViewModel.login(loginMethodCode)
                    }
                }
            }
        }

        priorityViewModel.logFcmToken()
        // Cached purchases are cleared before billing connects, so onPurchasesRestored rebuilds
        // the privileges from the restored list.
        PrivilegeManager.clearPurchases()
        BillingManager.getInstance().connectAndRun(true, null, null).setListener(this)
        priorityViewModel.checkEventNewView()

        // Shows the new-event badge only while the LiveData holds true.
        priorityViewModel.eventNewLiveData.observe(this) {
            binding.tvNewEvent.visibility = if (it) View.VISIBLE else View.GONE
        }
        loadInitialData()
        initListener()
    }

    private fun initListener() {
        // Three view ids map to each tab. Any other id does nothing.
        val clickHandler = { view: View ->
            when (view.id) {
                2131362644, 2131363895, 2131364407 -> selectDailyTab()
                2131362671, 2131363938, 2131364406 -> selectEventsTab()
                2131362687, 2131363957, 2131364410 -> selectGallery()
                2131362766, 2131364067, 2131364425 -> selectMineTab()
                else -> Unit
            }
        }
        ViewArrayUtils.setOnClickListeners(
            arrayOf<View>(
                binding.ivGallery,
                binding.tvGallery,
                binding.viewGalleryBg,
                binding.ivDaily,
                binding.tvDaily,
                binding.viewExploreBg,
                binding.ivEvents,
                binding.tvEvents,
                binding.viewEventsBg,
                binding.ivMyWork,
                binding.tvMyWork,
                binding.viewMineBg
            ),
            clickHandler
        )
    }

    override fun usesEventBus(): Boolean = true

    /**
     * Subscriptions are verified one callback at a time. A valid one adds 100 gems and the
     * one-time VIP prop reward, and every result posts MainRefreshEvent. In-app purchases grant
     * privileges. Other sku types are ignored.
     */
    override fun onPurchasesRestored(purchaseList: MutableList<Purchase>, skuType: String) {
        if (!isActivityAlive()) return
        if (skuType == "subs") {
            VipManager.verifySubscriptions(purchaseList, object : ResultCallback {
                override fun notifyResult(skuId: String, result: Boolean, expiryTime: Long) {
                    if (!isActivityAlive()) return
                    if (result) {
                        GemRewardManager.addGemsWithToast(100, UserSession.uid)
                        PropsRepository.addVipRewardOnce(0, 5, PropRewardAction.VipDailyReward.actionName, UserSession.uid)
                    }
                    EventBus2.post(MainRefreshEvent())
                }
            })
        } else if (skuType == "inapp") {
            priorityViewModel.grantPurchasePrivileges(purchaseList)
        }
    }

    /**
     * The error details are not used. The current VIP and ad-free flags are stored under last_vip
     * and last_inapp.
     */
    override fun onBillingError(tag: String, code: Int, failMessage: String) {
        KeyValueStore.putBoolean("last_vip", VipManager.isVip)
        KeyValueStore.putBoolean("last_inapp", PrivilegeManager.hasAdFree)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabEvent) {
        if(isActivityAlive()) {
            when (changeTabEvent.index) {
                0 -> selectGallery()
                1 -> selectDailyTab()
                2 -> selectEventsTab()
                3 -> selectMineTab()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        SyncDataHelper.syncAllData(UserSession.uid)
        if (!loginState.isLogin()) {
            UserSession.lastUid = UserSession.defaultUid
            signInViewModel.mergeColorRecordData2AchievementDB(UserSession.uid)
        }
        lifecycleScope.launch {
            LoginStateCoroutine.run()
        }
        userViewModel.loadPiggyBank(UserSession.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(event: SyncRewardEvent) {
        if (event.hasReward()) {
            showClockInReward(event.rewardType())
        } else {
            showSignInDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(syncEvent: StateEvent) {
        if (syncEvent.state == StageState.STATE_SUC && syncEvent.recordType == RecordType.TYPE_PROP_RECORD) {
            SyncDataHelper.sumPropCount(UserSession.uid)
        }
        if (syncEvent.state == StageState.STATE_COMPLETE && syncEvent.recordType == RecordType.TYPE_ACHIEVEMENT_RECORD) {
            signInViewModel.mergeColorRecordData2AchievementDB(UserSession.uid)
        }

        if (syncEvent.state == StageState.STATE_COMPLETE) {
            signInDialog?.dismissAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRatingDialog(showRatingDialogEvent: ShowRatingDialogEvent) {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnSuccessListener { reviewInfo ->
            val flow = manager.launchReviewFlow(this, reviewInfo!!)
            flow.addOnSuccessListener { }
            flow.addOnFailureListener {
                Logger.tag("谷歌评价").e(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: BooleanPair) {
        pendingColoringEvent = event
        if (event.animate) {
            pendingColoringFlush()
        }
    }

    private fun pendingColoringFlush() {
        if (pendingColoringEvent != null) {
            userViewModel.loadPiggyBank(UserSession.uid)
            if (pendingColoringEvent?.flag == true) {
                SyncDataHelper.syncData(arrayOf(RecordType.TYPE_PIGGY_RECORD), UserSession.uid)
            }
            pendingColoringEvent = null
        }
    }

    companion object {
        // DoubleSignInCallback doubles the check-in reward through these when the rewarded ad pays out.
        fun getDailyMagic(activity: MainActivity) = activity.dailyMagic
        fun setDailyMagic(activity: MainActivity, value: Int) { activity.dailyMagic = value }
        fun getDailyBulbs(activity: MainActivity) = activity.dailyBulbs
        fun setDailyBulbs(activity: MainActivity, value: Int) { activity.dailyBulbs = value }
        fun setDoubleSignInDone(activity: MainActivity, done: Boolean) { activity.doubleSignInDone = done }

        // CheckinRewardCoroutine and WelfareStateCollector reach the private members through these.
        fun showCheckinReward(activity: MainActivity, magic: Int, bulbs: Int) = activity.showSignInReward(magic, bulbs)
        fun getCheckinDays(activity: MainActivity) = activity.dailyCoins
        fun refreshWelfare(activity: MainActivity) = activity.showWelfareDialog()

        /**
         * Sets the action, then takes the success path, which records whatever values dailyCoins,
         * dailyMagic and dailyBulbs hold at that moment.
         */
        fun showPropReward(activity: MainActivity, action: PropRewardAction) {
            activity.rewardType = action
            activity.handleSignInReward(true)
        }

        /**
         * The extra is handled by handleLocalMainTab, from onNewIntent when the running instance
         * is reused or from initView in a new one.
         */
        fun Context.openEventsTab() {
            Intent(this, MainActivity::class.java).let {
                it.putExtra("LocalMainTab", "events")
                startActivity(it)
            }
        }

        /**
         * Opens the gallery with a fixed LabelCode, which handleLocalMainTab passes to
         * setFirstSelectLabelCode.
         */
        fun Context.openGalleryTab() {
            Intent(this, MainActivity::class.java).let {
                it.putExtra("LocalMainTab", "gallery")
                it.putExtra("LabelCode", "5c70457f8cd753a6")
                startActivity(it)
            }
        }
    }

    /**
     * Pages change only through the select*Tab methods, because user swiping is off.
     * offscreenPageLimit 2 keeps neighbouring fragments alive, and isSaveEnabled false leaves the
     * pager's own state unsaved.
     */
    private fun setupFragments() {
        fragmentList.add(HomeFragment())
        fragmentList.add(DiscoveryFragment())
        fragmentList.add(EventsFragment())
        fragmentList.add(MineFragment())

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Hides every fragment view except the current one: position 2 makes pages 0, 1
                // and 3 invisible.
                fragmentList.forEachIndexed { index, fragment ->
                    fragment.view?.visibility = if (index == position) View.VISIBLE else View.INVISIBLE
                }
                selectedTabIndex = position
            }
        })
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
    }

    /**
     * While a collection is active (collectIndex is 0 or more), an ACTION_DOWN outside collectRect
     * posts the collection event. It compares raw screen coordinates with inclusive edges. The
     * touch is always passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val collectRecordManager = CollectionRecordManager
                if (collectRecordManager.collectIndex >= 0) {
                    val rect = collectRecordManager.collectRect
                    val isTouchInsideRect =
                        rect.top <= it.rawY.toInt() && it.rawY.toInt() <= rect.bottom &&
                            rect.left <= it.rawX.toInt() && it.rawX.toInt() <= rect.right
                    if (!isTouchInsideRect) {
                        val touchEvent = TouchEvent().apply {
                            collectIndex = collectRecordManager.collectIndex
                            pageName = collectRecordManager.pageName
                        }
                        EventBus2.post(touchEvent)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
