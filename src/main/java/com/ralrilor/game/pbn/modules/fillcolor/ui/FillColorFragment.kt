/*
 * Runs the coloring screen. It loads a coloring's resources and switches between loading, error
 * and content layouts. It binds the fill view and a horizontal palette of plan items, and reacts
 * to each colored area by saving, updating progress and adding up fill time. LiveData observers
 * registered in initView drive the side features: bulb and magic props, a double-reward badge,
 * piggy-bank coins, music and settings. Exit runs from back press through an optional confirm
 * dialog to the two-second debounced showExitCheck, which saves and releases views before
 * saveFillTime may show an ad and finishes the activity. Shared state ties these paths together:
 * resumeTime, totalTime and pendingTime for time accounting, unsavedFillCount and lastSaveTime for
 * save throttling, and isPaused for whether the magic guide replaces the double-reward countdown.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.animation.doOnEnd
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.databinding.FragmentFillcolorBinding
import com.ralrilor.game.pbn.db.ColorRecordStore
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.widget.CenterLayoutManager
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringCategory
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.VipManager
import app.sync.AchievementType as AchievementCategory
import app.sync.AchievementViewModel
import app.sync.ToggleListener
import app.sync.InterstitialAdViewModel as AdViewModel
import app.sync.EventTracker as Analytics
import com.blankj.utilcode.util.ArrayUtils
import app.sync.BackgroundDrawer
import com.ralrilor.game.pbn.common.base.BaseDialogFragment as BaseDialog
import app.sync.BitmapBackgroundDrawer
import app.sync.ViewArrayUtils as ClickHelper
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ColoringExitDialog
import app.sync.ColoringLoadedEvent
import app.sync.DailyAwardTimeoutDialog
import app.sync.DailyViewModel
import app.sync.DimenResolver as DimenHelper
import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.DoubleRewardViewModel
import app.sync.EventBus2 as EventBusHelper
import app.sync.EventViewModel
import app.sync.FileSources
import com.ralrilor.game.pbn.modules.fillcolor.dialog.GetPropsDialog
import app.sync.GuideViewModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.Logger as LogUtil
import com.ralrilor.game.pbn.modules.fillcolor.dialog.MagicLimitDialog
import app.sync.AudioPlayerViewModel as MusicViewModel
import app.sync.NavHelper
import app.sync.PiggyBankDialog
import app.sync.PiggyBankUpdateEvent
import app.sync.PiggyBankViewModel
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorSelectionAdapter as PlanAdapter
import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionItemDecoration as PlanItemDecoration
import app.sync.PrivilegeManager
import app.sync.PropFlyAnimator
import app.sync.PropsViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RemoteConfigManager as RemoteConfig
import app.sync.AwardDialog as RewardDialog
import app.sync.ZoomController as ScaleImageView
import com.blankj.utilcode.util.ScreenUtils
import app.sync.SettingsHelper
import app.sync.SettingsPopup
import app.sync.ShaderResources
import app.sync.StoneFlyAnimator
import app.sync.UserSession
import app.sync.VipEvent
import app.sync.ViewLocation
import app.sync.getEntityProgress as coloringProgress
import app.sync.isFilled as isColoringFinished
import app.sync.hasTitle as isEventColoring
import app.sync.isSpecialStyle
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicLong

/**
 * viewModel and binding are used throughout without being declared in this class; the base
 * fragment's constructor receives the binding inflater.
 */
class FillColorFragment : BaseFillColorFragment<FragmentFillcolorBinding>(FragmentFillcolorBinding::inflate) {

    // 距离上次保存后的填色次数
    var unsavedFillCount = 0
    /**
     * Timestamp of the last thumbnail save in updateSessionTime; the count-based save path waits
     * until more than 5000 ms have passed since this value.
     */
    private var lastSaveTime: Long = 0

    /**
     * 总时间
     */
    private var totalTime: Long = 0

    /**
     * Local mirror of the piggy bank's stone count. It is raised by the coin-collect listener and
     * overwritten whenever piggyRecord emits.
     */
    var piggyCoins = 0
    /**
     * Set from eventViewModel.eventCompleted and handed to the finished screen as its isEvent
     * argument.
     */
    private var isEventCompleted = false
    /**
     * Only ever reset to false in the code shown. While false, a successful download opens the top
     * tips through showFinishedBitmap.
     */
    private var isStartingFill = false
    /**
     * True when this coloring's id matches the stored today_drawing_id. While set, top tips are
     * skipped and tips_complete_count is not raised on finish.
     */
    private var isLoadingTool = false
    /**
     * Taken from the entity's hasTitle check; it blocks the same tips and completion counter as
     * isLoadingTool.
     */
    private var isToolActive = false
    /**
     * Set when the double-reward show event arrives while the fragment is not resumed, so onResume
     * can show the badge later.
     */
    private var isMagicFlag = false
    /**
     * Holds whether the deferred badge is the magic or the bulb variant until onResume replays it.
     */
    private var isDoubleRewardMagic = false
    private var settingsPopup: SettingsPopup? = null
    /**
     * Mirrors the magic-guide LiveData. While true, download success shows the magic guide instead
     * of starting the double-reward countdown, and showExitCheck2(false) returns without a dialog.
     */
    private var isPaused = false
    /**
     * Guards the one-time completion save in refreshProgress, so later progress refreshes at 100%
     * do not save again.
     */
    private var isCompleted = false
    /**
     * Ensures reportHighProgress fires at most once per fragment instance.
     */
    private var hasPlayedHint = false
    /**
     * Kept so shakePiggy can skip starting a second shake while one is still running.
     */
    private var piggyShakeAnim: ValueAnimator? = null

    /**
     * Assigned in bindFillColorInfo. fillAreaWithPlan reads it, so it must be bound before any
     * hint locates an area, because reading a lateinit early throws.
     */
    lateinit var areaNumberSparseArray: SparseArray<DrawNumberItem>

    /**
     * The id from the fragment arguments. An empty value means the coloring comes from
     * viewModel.coloringEntity instead of being loaded by id.
     */
    private var coloringId: String? = null

    /**
     * Start of the current active span in milliseconds. onResume, download success and every
     * recordFillTime call reset it, so each span is counted once.
     */
    var resumeTime: Long = 0
    /**
     * Fill time measured but not yet written to a ColorRecord. It builds up while the record is
     * null.
     */
    private var pendingTime: Long = 0

    /**
     * The activityViewModels instances are shared with the host activity. The viewModels ones
     * (props, double reward, event, piggy, guide) are scoped to this fragment.
     */
    private val musicViewModel by activityViewModels<MusicViewModel>()
    private val propsViewModel by viewModels<PropsViewModel>()
    private val dailyViewModel by activityViewModels<DailyViewModel>()
    private val adViewModel by activityViewModels<AdViewModel>()
    private val doubleRewardViewModel by viewModels<DoubleRewardViewModel>()
    val achievementViewModel by activityViewModels<AchievementViewModel>()
    private val eventViewModel by viewModels<EventViewModel>()
    private val piggyViewModel by viewModels<PiggyBankViewModel>()
    val guideViewModel by viewModels<GuideViewModel>()

    /**
     * Lazy, so the first access reads binding; it has to happen while the view exists, and later
     * accesses keep that first view.
     */
    private val numberView: FillColorNumberView by lazy { binding.numberView }
    val stoneFlyAnimator by lazy { StoneFlyAnimator() }
    /**
     * Half the screen width, used as both the x and the y pivot when zooming out on long screens;
     * for example, 1080 px wide gives a pivot of (540, 540).
     */
    val zoomPivot: Float by lazy { ScreenUtils.getScreenWidth() / 2f }

    /**
     * Its list is filled from viewModel.getUnfinishedPlanItems in initPlanList and emptied in
     * onAllAreasFilled.
     */
    val planAdapter = PlanAdapter()

    /**
     * The last area a hint jumped to. A bulb is charged only when the target differs from this; -1
     * means no hint has jumped yet.
     */
    private var lastAreaIndex = -1

    /**
     * Created enabled and registered in initView with this fragment as lifecycle owner, so system
     * back runs the same exit flow as the back icons.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressedExit()
        }
    }

    // 记录最后一次点击时间，防止重复点击
    private val lastClickTime = AtomicLong(0)

    /**
     * Pulses the double-reward badge between scale 1.0 and 0.8, reversing every 500 ms without
     * end. Only cancelDoubleReward and onDestroy stop it, so the update listener checks
     * isFragmentAlive because the animator can outlive the view.
     */
    private val doubleRewardScaleAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.8f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (isFragmentAlive()) {
                    binding.clDoubleReward.scaleX = it.animatedValue as Float
                    binding.clDoubleReward.scaleY = it.animatedValue as Float
                }
            }
        }
    }

    /**
     * Passes the entity to the base updateLoadingInfo along with the loading screen's source text
     * and image views.
     */
    private fun bindLoadingInfo(coloringEntity: ColoringEntity) {
        updateLoadingInfo(coloringEntity, binding.layoutLoading.tvLoadingFrom, binding.layoutLoading.ivLoadView)
    }

    /**
     * Creates stones at the tap point and flies them to the circleProgress left edge at its
     * vertical middle. The second fly argument is the horizontal gap from that target to
     * tvProcess's center; for example, circleProgress.x 100 with tvProcess at x 120 and width 40
     * gives 20 + 120 - 100 = 40.
     */
    private fun playStoneFlyAnim(x: Float, y: Float) {
        val animator = stoneFlyAnimator
        val stones = animator.createStones(requireContext(), x, y)
        val targetX = binding.circleProgress.x
        val targetY = binding.circleProgress.y + binding.circleProgress.height / 2
        stoneFlyAnimator.setTargetX(targetX)
        stoneFlyAnimator.setTargetY(targetY)
        stoneFlyAnimator.fly(
            binding.layoutAnim,
            binding.tvProcess.width / 2 + binding.tvProcess.x - targetX,
            stones,
            binding.circleProgress.width
        )
    }

    /**
     * Registers one click handler for every listed view through ClickHelper and dispatches on view
     * id, so a view that is not in this array gets no handling here.
     */
    override fun initListeners() {
        super.initListeners()
        ClickHelper.setOnClick(
            arrayOf<View>(
                binding.layoutLoading.ivLoadingBack, binding.ivBack, binding.ivProp, binding.ivMagic,
                binding.ivResetView, binding.layoutLoadError.tvRetry, binding.clDoubleReward,
                binding.ivMusicView, binding.ivSetting, binding.ivGemMall, binding.ivPiggy,
                binding.guideMagic.root, binding.guideBlub.root
            )
        ) { view ->
            when (view.id) {
                // Requests the reward ad, hides the badge at once, and stops the pulse and
                // progress through cancelDoubleReward.
                binding.clDoubleReward.id -> {
                    doubleRewardViewModel.watchRewardAd()
                    binding.clDoubleReward.visibility = View.GONE
                    cancelDoubleReward(true)
                }
                // Closing the bulb guide records a bulb use (region -1, flag true) and jumps to
                // the current plan's next area without tracking or charging. It then starts the
                // countdown and the top tips that the guide had held back.
                binding.guideBlub.root.id -> {
                    binding.guideBlub.root.visibility = View.GONE
                    viewModel.recordFilledRegion(-1, true)
                    locateNextArea(false, false)
                    doubleRewardViewModel.startCountdown()
                    showFinishedBitmap()
                }
                // Closing the magic guide stops the hand animation and calls startAutoColoring
                // directly instead of tryAutoColor, passing no user id or privilege flag. Any
                // exception goes to Crashlytics instead of crashing the screen.
                binding.guideMagic.root.id -> {
                    binding.guideMagic.ivHand.clearAnimation()
                    binding.guideMagic.root.visibility = View.GONE
                    try {
                        propsViewModel.startAutoColoring(
                            planAdapter.data,
                            viewModel.fillColorInfo.areaNumberSparseArray,
                            planAdapter.curPlanItem,
                            viewModel.fillColorInfo.totalAreaCount
                        )
                        viewModel.recordFilledRegion(-1, isMagicUsed = true)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                binding.ivBack.id, binding.layoutLoading.ivLoadingBack.id -> onBackPressedExit()
                // Opens the gem mall with 0 and true as its arguments, and logs the click whether
                // or not an activity was attached.
                binding.ivGemMall.id -> {
                    val activity = activity
                    if (activity != null) {
                        GemMallActivity.run { activity.start(0, true) }
                    }
                    Analytics.logClick("painting", "propshop")
                }
                binding.ivMagic.id -> onMagicClicked()
                // Both icons toggle the same popup: a showing popup is dismissed, otherwise
                // openSettings builds or reuses it.
                binding.ivMusicView.id, binding.ivSetting.id -> {
                    if (settingsPopup?.isShowing == true) {
                        settingsPopup?.dismiss()
                    } else {
                        openSettings()
                    }
                }
                binding.ivPiggy.id -> {
                    showPiggyDialog()
                    Analytics.logClick("painting", "savingpot")
                }
                binding.ivProp.id -> onPropClicked()
                binding.ivResetView.id -> hideResetView()
                // Retry works only while the network is connected; with no connection the tap does
                // nothing. It reloads by id when one was passed and by the current entity
                // otherwise.
                binding.layoutLoadError.tvRetry.id -> if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                    if (TextUtils.isEmpty(coloringId)) {
                        viewModel.prepareResAsync(viewModel.coloringEntity)
                    } else {
                        viewModel.prepareResByIdAsync(coloringId!!, UserSession.userId())
                    }
                }
            }
        }
    }

    /**
     * The first call shows MagicLimitDialog and stores the shown flag, but only when the fragment
     * is added. Every later call, and any call while not added, shows a toast formatted with the
     * remote magic limit instead.
     */
    fun showMagicLimitNotice() {
        if (!KeyValueStore.getBoolean("has_show_magic_limit_dialog", false)) {
            val dialog: BaseDialog = MagicLimitDialog()
            if (isAdded) {
                KeyValueStore.putBoolean("has_show_magic_limit_dialog", true)
                dialog.show(parentFragmentManager, "magicLimitDialog")
                return
            }
        }
        ToastUtils.showShort(2131952327, RemoteConfig.magicLimit())
    }

    /**
     * 描述：跳转到完成页面
     */
    fun navigateToFinished() {
        // Passes the event-completion flag to the finished screen; NavHelper receives false as its
        // third argument.
        val action = FillColorFragmentDirections.actionToFinished()
        action.setIsEvent(isEventCompleted)
        NavHelper.navigateTo(this, action, false)
    }

    /**
     * Wires prop state into the UI. Codes from propTypeLive are 100 for locating with a bulb, 101
     * for locating without charging, and 102 for offering bulbs. needWatchAdLive's 102 offers
     * magic instead.
     */
    fun observeAdTools() {
        propsViewModel.bulbTextLive.observe(this) { binding.tvPropTip.text = it }
        propsViewModel.magicTextLive.observe(this) { binding.tvMagicTip.text = it }
        // Any user-info change re-reads both prop counts, so counts changed by rewards or
        // purchases show up in the tip labels.
        UserSession.userInfoLiveData().observe(this) {
            propsViewModel.refreshMagicCount()
            propsViewModel.refreshBulbCount()
        }
        propsViewModel.propTypeLive.observe(this) { state ->
            when (state) {
                100 -> locateNextArea(true)
                101 -> locateNextArea(false)
                102 -> showGetPropsDialog(false)
            }
        }
        propsViewModel.needWatchAdLive.observe(this) { state ->
            if (state == 102) {
                showGetPropsDialog(true)
            }
        }
        // While auto coloring runs, its areas are queued into the view and long-press and tapping
        // colored areas are disabled; the progress observer turns both back on at 100.
        propsViewModel.autoColorInfoLive.observe(this) { info ->
            numberView.enqueueColorArea(info.floatArray, false)
            numberView.setCanLongPress(false)
            numberView.setCanTapColored(false)
        }
        propsViewModel.progressLive.observe(this) { progress ->
            binding.ivMagic.updateProgress(progress)
            // When auto coloring reaches 100, a pending guide (isPaused) is cleared and the magic
            // guide is shown unless the picture is already complete. Otherwise the magic limit is
            // checked again, since this run may have reached it.
            if (progress == 100) {
                numberView.setCanLongPress(true)
                numberView.setCanTapColored(true)
                if (isPaused) {
                    isPaused = false
                    if (viewModel.getColoredProgress() < 100) {
                        lifecycleScope.launch { showMagicGuide() }
                    }
                } else {
                    checkVipOrUnlock(viewModel.coloringEntity.colorRecord)
                }
            }
        }
        // The pair is (success, isMagic). A successful ad flies one prop toward its button, and
        // both outcomes are tracked with the matching tool name.
        propsViewModel.watchAdResultLive.observe(this) { (success, isMagic) ->
            if (success) {
                playPropAnim(false, 1, isMagic)
            }
            val tool = if (isMagic) "tool_magic" else "tool_reminder"
            val state = if (success) "success" else "fail"
            trackToolEvent(tool, "ad", state)
        }
    }

    //更新进度
    private fun refreshProgress() {
        // Returns early after the view is destroyed, because it writes to binding views.
        if (isViewDestroyed()) {
            return
        }
        val percentage = viewModel.getColoredProgress()
        //进度条UI更新
        binding.circleProgress.setPercentage(percentage.toFloat())
        binding.tvProcess.text = percentage.toString()
        // The first time the percentage reaches 100, it saves the record, the fill history and the
        // finished picture, then forces a thumbnail save. isCompleted keeps this from repeating.
        if (percentage >= 100 && !isCompleted) {
            isCompleted = true
            viewModel.getColorRecord()?.let { colorRecord ->
                viewModel.saveColorRecord(colorRecord, true)
            }
            viewModel.saveFillHistory(numberView.fillHistory)
            viewModel.saveFinishedPicture(numberView.stateListener)
            updateSessionTime(true)
        }
        updateProgressTips(percentage)
    }

    /**
     * Adds the time since resumeTime to totalTime and pendingTime. For example, resumeTime 10000
     * and now 13000 adds 3000 to both. With no record the 3000 waits in pendingTime. With a
     * record, recordTime true persists pendingTime through ColorRecordStore and false adds it to
     * the record in memory; pendingTime then drops to 0. resumeTime restarts in every case, so no
     * span is counted twice.
     */
    fun recordFillTime(coloringRecord: ColorRecord?, recordTime: Boolean = false) {
        // 本次停留时间
        val lastActiveTime = System.currentTimeMillis() - resumeTime
        totalTime += lastActiveTime

        if (coloringRecord == null) {
            // Record缺失，暂时将时间累加到pendingTime
            pendingTime += lastActiveTime
        } else {
            pendingTime += lastActiveTime
            if (recordTime) {
                ColorRecordStore.updateFillTime(coloringRecord, pendingTime)
            } else {
                coloringRecord.fillingTime = coloringRecord.fillingTime + pendingTime
            }
            LogUtil.tag("fill_time")
                .debug("新增的时长：$pendingTime 当前总时长：${coloringRecord.fillingTime}")
            pendingTime = 0
        }
        resumeTime = System.currentTimeMillis()
    }

    /**
     * Does nothing when no plan item is selected. Otherwise it jumps to that plan's next area and
     * shows the reset-zoom button, since the jump changes the view scale.
     */
    private fun locateNextArea(useTip: Boolean, track: Boolean = true) {
        val item = planAdapter.curPlanItem
        if (item != null) {
            fillAreaWithPlan(item, useTip, track)
            binding.ivResetView.visibility = View.VISIBLE
        }
    }

    /**
     * fade false resets the scale and hides the badge at once. fade true leaves those steps to the
     * end of the 1 s fade-out. The pulse and the progress ring are cleared either way.
     */
    private fun cancelDoubleReward(fade: Boolean) {
        if (isFragmentAlive()) {
            doubleRewardScaleAnim.cancel()
            binding.doubleRewardProgress.setPercentage(0.0f)
            if (!fade) {
                binding.clDoubleReward.scaleX = 1.0f
                binding.clDoubleReward.scaleY = 1.0f
                binding.clDoubleReward.visibility = View.GONE
            } else {
                fadeOutDoubleReward()
            }
        }
    }

    /**
     * Writes the flag onto the host FillColorActivity and does nothing for other hosts; failures
     * are reported, not thrown.
     */
    private fun notifySettingShowing(showing: Boolean) {
        if (activity != null && activity is FillColorActivity) {
            try {
                val fillColorActivity = activity as FillColorActivity
                fillColorActivity.skipMusicPause = showing
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * 描述：检查是否开始限制
     */
    private fun checkVipOrUnlock(coloringRecord: ColorRecord?) {
        // With a remote limit of 3, a record with 3 magic uses and a user who has neither VIP nor
        // the magic pack gets the magic button disabled. Any other record restores it, and a null
        // record changes nothing.
        coloringRecord?.let { record ->
            if (record.useMagicTimes >= RemoteConfig.magicLimit()
                && !VipManager.isVip && !PrivilegeManager.hasMagicPack
            ) {
                showMagicLimitDialog()
            } else {
                showDoubleRewardDialog()
            }
        }
    }

    /**
     * Plays the first music label only, and nothing when there are none. It passes whether music
     * is switched on and the fragment is resumed as the last argument.
     */
    private fun playMusic() {
        val musics = viewModel.coloringEntity.labelMap.musicLabel
        if (!ArrayUtils.isEmpty(musics)) {
            val url = musics[0]
            val musicOn = SettingsHelper.isMusicOn()
            val activity = activity
            if (activity != null) {
                musicViewModel.playByName(activity, url, true, musicOn && isResumed)
                Analytics.logShow("painting", "music")
            }
        }
    }

    /**
     * 描述：进度超过80%时处理
     */
    fun updateProgressTips(progress: Int) {
        // Triggers strictly above 80, so 80 does nothing and 81 reports. It also needs a coloring
        // entity and fires once per instance.
        if (!hasPlayedHint && viewModel.hasColoringEntity() && progress > 80) {
            hasPlayedHint = true
            viewModel.reportHighProgress(viewModel.coloringEntity, UserSession.userId())
        }
    }

    fun observeDoubleReward() {
        doubleRewardViewModel.hideEvent().observe(this) {
            cancelDoubleReward(it)
        }
        doubleRewardViewModel.countdown().observe(this) {
            binding.doubleRewardProgress.setPercentage(it.toFloat())
        }
        // A show event that arrives while not resumed is stored in isMagicFlag and
        // isDoubleRewardMagic; onResume then calls updateDoubleReward with the stored type.
        doubleRewardViewModel.showEvent().observe(this) {
            if (isResumed) {
                updateDoubleReward(it)
                isMagicFlag = false
            } else {
                // 页面不可见时先记下，onResume 时再显示
                isMagicFlag = true
                isDoubleRewardMagic = it
            }
        }
        // The triple is (count, isMagic, success). Only success flies the props, which adds count
        // to the matching balance, but both outcomes are logged.
        doubleRewardViewModel.rewardResult().observe(this) { (count, isMagic, success) ->
            val result: String
            if (success) {
                playPropAnim(true, count, isMagic)
                result = "success"
            } else {
                result = "fail"
            }
            val event = if (isMagic) "doublereward_magic" else "doublereward_reminder"
            Analytics.logEvent("painting", event, mapOf("get_result" to result))
        }
    }

    /**
     * 描述：显示退出提示，checkIn 为 true 时随后关闭页面
     */
    private fun showExitCheck2(checkIn: Boolean) {
        // With checkIn true, it shows ExitTipDialog (receiving false) and finishes the activity
        // right away. With checkIn false, it shows the dialog without finishing, unless the magic
        // guide is pending, in which case it returns.
        if (!checkIn && isPaused) {
            return
        }
        ExitTipDialog.show(parentFragmentManager, !checkIn)
        if (checkIn) {
            activity?.finish()
        }
    }

    /**
     * Ignored while auto-colored areas are still pending. Otherwise it stops tips and tries to use
     * a bulb, which the bulb pack makes unlimited, and records a bulb use only when tryUseBulb
     * returns true.
     */
    private fun onPropClicked() {
        if (propsViewModel.hasPendingColors()) {
            return
        }
        propsViewModel.stopTips()
        val infinite = PrivilegeManager.hasBulbPack
        if (propsViewModel.tryUseBulb(UserSession.userId(), false, infinite)) {
            viewModel.recordFilledRegion(-1, true)
        }
        planAdapter.curPlanItem
    }

    /**
     * Checks run in order: pending auto color, disabled button (which shows the limit notice),
     * missing area table, then the auto-color attempt.
     */
    private fun onMagicClicked() {
        if (propsViewModel.hasPendingColors()) {
            return
        }
        if (binding.ivMagic.isDisable) {
            showMagicLimitNotice()
            return
        }
        // Without the area table, magic cannot map plan areas, so the exit flow starts and the
        // condition is reported.
        if (viewModel.fillColorInfo.areaNumberSparseArray == null) {
            showExitCheck(false)
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("viewModel.fillColorInfo.areaNumberSparseArray is null"))
            return
        }
        try {
            val infinite = PrivilegeManager.hasMagicPack
            // Read before tryAutoColor, so tracking sees the count from before this use. For
            // example, 1 is tracked as normal even if the use leaves 0. Tracking does not depend
            // on whether tryAutoColor returned true.
            val magicCount = UserSession.magicCount()
            val areaNumbers = viewModel.fillColorInfo.areaNumberSparseArray
            if (propsViewModel.tryAutoColor(
                    planAdapter.data,
                    areaNumbers,
                    planAdapter.curPlanItem,
                    viewModel.fillColorInfo.totalAreaCount,
                    UserSession.userId(),
                    infinite
                )
            ) {
                hideResetView()
                viewModel.recordFilledRegion(-1, isMagicUsed = true)
            }
            if (infinite) {
                trackToolEvent("tool_magic", "infinite")
            } else if (magicCount > 0) {
                trackToolEvent("tool_magic", "normal")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * paint_id comes from propsViewModel.userId, which initView fills with the coloring id.
     * get_result is added only when a result is given.
     */
    private fun trackToolEvent(toolType: String, toolState: String, result: String? = null) {
        val params = mutableMapOf(
            "tool_state" to toolState,
            "paint_id" to propsViewModel.userId
        )
        if (result != null) {
            params["get_result"] = result
        }
        Analytics.logEvent("painting", toolType, params)
    }

    /**
     * Skips starting a second shake while one is running. CycleInterpolator(1) swings the fraction
     * through one sine period, so the last animated value is -offset, not 0, and doOnEnd snaps
     * translationY back to 0.
     */
    private fun shakePiggy() {
        if (piggyShakeAnim?.isRunning == true) {
            return
        }
        val offset = DimenHelper.dimen(2131165619)
        piggyShakeAnim = ValueAnimator.ofFloat(-offset, offset)
        piggyShakeAnim?.addUpdateListener {
            if (!isFragmentAlive()) {
                return@addUpdateListener
            }
            binding.ivPiggy.translationY = it.animatedValue as Float
        }
        piggyShakeAnim?.doOnEnd {
            if (isFragmentAlive()) {
                binding.ivPiggy.translationY = 0.0f
            }
        }
        piggyShakeAnim?.interpolator = CycleInterpolator(1.0f)
        piggyShakeAnim?.duration = 500L
        piggyShakeAnim?.start()
    }

    /**
     * Only disables the magic button. The limit notice appears later when the disabled button is
     * tapped.
     */
    fun showMagicLimitDialog() {
        binding.ivMagic.disable()
    }

    /**
     * 显示退出流程，2秒内只响应一次
     */
    private fun showExitCheck(forSave: Boolean) {
        // Responds at most once per 2000 ms. For example, with the last accepted call at 10000, a
        // call at 11500 is ignored and one at 12100 goes ahead. If resources never loaded it just
        // finishes. Otherwise it saves (forSave also checks the view model for unsaved changes),
        // releases the view and props, may show the achievement hint, then hands off to
        // saveFillTime.
        if (Math.abs(System.currentTimeMillis() - lastClickTime.get()) > 2000) {
            lastClickTime.set(System.currentTimeMillis())
            if (finishIfNotLoaded()) {
                return
            }
            updateSessionTime(checkChanges = forSave)
            numberView.release()
            propsViewModel.release()
            if (AchievementHintDialog.canShowHint()) {
                with(AchievementHintDialog) { parentFragmentManager.show(null, false) }
            }
            saveFillTime()
        }
    }

    /**
     * Always adds the Coloring achievement key, plus one key for each of the four content
     * categories present in the entity's labels.
     */
    private fun reportAchievement() {
        val list = ArrayList<String>()
        list.add(AchievementCategory.Coloring.key)
        val categories = viewModel.coloringEntity.labelMap.contentLabel
        if (categories.contains(ColoringCategory.Animal.key)) {
            list.add(AchievementCategory.Animal.key)
        }
        if (categories.contains(ColoringCategory.Character.key)) {
            list.add(AchievementCategory.Character.key)
        }
        if (categories.contains(ColoringCategory.Graph.key)) {
            list.add(AchievementCategory.Graph.key)
        }
        if (categories.contains(ColoringCategory.Scape.key)) {
            list.add(AchievementCategory.Scape.key)
        }
        achievementViewModel.saveAchievementList(list, UserSession.userId())
    }

    /**
     * 描述：资源未下载成功时直接关闭页面
     * @return true 已关闭， false 未关闭
     */
    fun finishIfNotLoaded(): Boolean {
        // Finishes when there is no download info yet or its state is anything other than success,
        // and returns true so callers stop their own exit steps.
        val value = viewModel.downloadInfoLiveData.value
        if (!(value != null && value.state == DownloadInfo.STATE_SUCCESS)) {
            activity?.finish()
            return true
        }
        return false
    }

    /**
     * Animates the fill view back to its base scale over 300 ms and hides the button that
     * triggered this.
     */
    private fun hideResetView() {
        numberView.resetScale(300L)
        binding.ivResetView.visibility = View.GONE
    }

    /**
     * Only makes the magic button available again.
     */
    fun showDoubleRewardDialog() {
        binding.ivMagic.restoreAvailable()
    }

    /**
     * 填色达到一定次数或需要时保存填色数据
     */
    fun updateSessionTime(force: Boolean = true, checkChanges: Boolean = false) {
        // Because && binds tighter than ||, any one of three cases saves: 5 or more unsaved fills
        // with more than 5 s since the last save, force with at least one unsaved fill, or
        // checkChanges with the view model reporting unsaved changes. For example, onAreaColored
        // passes force false, so 5 fills 3 s after the last save wait and the 6-second mark saves.
        // onPause uses force true and saves any count.
        if (unsavedFillCount >= 5 && Math.abs(System.currentTimeMillis() - lastSaveTime) > 5000
            || force && unsavedFillCount > 0
            || checkChanges && viewModel.hasUnsavedChanges()
        ) {
            unsavedFillCount = 0
            lastSaveTime = System.currentTimeMillis()
            viewModel.saveColoredThumbnail()
        }
    }

    /**
     * Uses the stored background index and falls back to 0 when it is negative or past the list
     * end; for example, 5 with three resources picks 0.
     */
    fun createBackground(): BackgroundDrawer {
        val position = KeyValueStore.getInt("shader_res_position")
        val index = if (position >= 0 && position < ShaderResources.resources().size) position else 0
        return BitmapBackgroundDrawer(BitmapFactory.decodeResource(resources, ShaderResources.resources()[index]))
    }

    /**
     * Action type 1 finishes the activity, and other types leave the screen open.
     */
    private fun showDailyTimeoutDialog() {
        val manager = parentFragmentManager
        val dialog: BaseDialog = DailyAwardTimeoutDialog()
        dialog.setOnActionListener(object : BaseDialog.OnActionListener {
            override fun onAction(type: Int, state: String) {
                if (type == 1) {
                    activity?.finish()
                }
            }
        })
        dialog.show(manager, "DailyAwardTimeOutDialog")
    }

    /**
     * Fades and scales the bulb guide from 0 to 1 over 500 ms. The hand then pulses from 0.8 to
     * 1.0 and shifts 20 px, reversing each 500 ms, until its animation is cleared.
     */
    private fun showBulbGuide() {
        binding.guideBlub.root.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 500L
        animator.addUpdateListener {
            if (isFragmentAlive()) {
                binding.guideBlub.ivBulbLight.alpha = it.animatedValue as Float
                binding.guideBlub.ivBulb.alpha = it.animatedValue as Float
                binding.guideBlub.clGuide.scaleX = it.animatedValue as Float
                binding.guideBlub.clGuide.scaleY = it.animatedValue as Float
            }
        }
        animator.start()
        val scaleAnimation = ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f)
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.duration = 500L
        scaleAnimation.interpolator = LinearInterpolator()
        val translateAnimation = TranslateAnimation(0.0f, 20.0f, 0.0f, 20.0f)
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.duration = 500L
        translateAnimation.interpolator = LinearInterpolator()
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        // A set repeats through its parts; the count marks it endless as they are, so a host that
        // stops endless animations after one run (Robolectric) stops it too.
        animationSet.repeatCount = Animation.INFINITE
        binding.guideBlub.ivHand.startAnimation(animationSet)
    }

    /**
     * Opens the activity's top tips only for colorings that are neither today's daily nor event
     * ones, and only under FillColorActivity.
     */
    private fun showFinishedBitmap() {
        if (!isLoadingTool && !isToolActive) {
            val activity = activity
            if (activity != null && activity is FillColorActivity) {
                activity.showTopTips(0.0f, false, 0, ColoringTipsOpenProvider)
            }
        }
    }

    /**
     * The badge is shown only when the user lacks the unlimited pack of the matching type; for
     * example, a magic badge with the magic pack owned is hidden and its animation state reset.
     * Alpha is set to 0 before the 1 s fade-in, and the pulse starts at the end unless it is
     * already running.
     */
    private fun updateDoubleReward(isMagic: Boolean) {
        binding.ivDoubleRewardIcon.setImageResource(if (isMagic) 2131689842 else 2131689685)
        val show = isMagic && !PrivilegeManager.hasMagicPack || !isMagic && !PrivilegeManager.hasBulbPack
        binding.clDoubleReward.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            cancelDoubleReward(false)
        }
        binding.clDoubleReward.alpha = 0.0f
        fadeInDoubleReward {
            if (!doubleRewardScaleAnim.isRunning) {
                doubleRewardScaleAnim.start()
            }
        }
        if (show) {
            if (isMagic) {
                Analytics.logShow("painting", "doublereward_magic")
            } else {
                Analytics.logShow("painting", "doublereward_reminder")
            }
        }
    }

    /**
     * onEnd runs only if the fragment is still alive when the 1 s fade finishes.
     */
    fun fadeInDoubleReward(onEnd: (() -> Unit)?) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener {
            if (isFragmentAlive()) {
                binding.clDoubleReward.alpha = it.animatedValue as Float
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isFragmentAlive()) {
                    onEnd?.invoke()
                }
            }
        })
        animator.duration = 1000L
        animator.start()
    }

    /**
     * 描述：作画时间保存与广告
     */
    fun saveFillTime() {
        // Adds the final active span to totalTime before the back-ad check, since the check uses
        // the whole time spent on the screen. If the callback flag is false the activity finishes
        // directly; if true, the exit tip is shown and the activity then finishes. With no entity
        // it finishes at once.
        if (viewModel.hasColoringEntity()) {
            val coloring = viewModel.coloringEntity
            totalTime += System.currentTimeMillis() - resumeTime
            LogUtil.tag("ads_log").info("当前在填色页面停留的时长为:$totalTime ms")
            adViewModel.checkShowPaintingBackAd(coloring, totalTime, object : ToggleListener {
                override fun onExpandedChanged(noAdShown: Boolean) {
                    if (!noAdShown) {
                        activity?.finish()
                    } else {
                        showExitCheck2(true)
                    }
                }
            })
        } else {
            activity?.finish()
        }
    }

    /**
     * Unloaded resources finish at once. Progress 0 exits without asking. Otherwise a confirm
     * dialog shows the current percent (0% when coloring data is absent), and only action type 0
     * continues to exit.
     */
    private fun onBackPressedExit() {
        if (finishIfNotLoaded()) {
            return
        }
        val value = viewModel.coloringLiveData.value
        if (value != null && value.coloringProgress() == 0) {
            showExitCheck(true)
            return
        }
        val dialog = ColoringExitDialog()
        val progressText = value?.let { "${it.coloringProgress()}%" } ?: "0%"
        dialog.processStr = progressText
        dialog.setOnActionListener(object : BaseDialog.OnActionListener {
            override fun onAction(type: Int, state: String) {
                if (type == 0) {
                    showExitCheck(true)
                }
            }
        })
        dialog.show(parentFragmentManager, "ColoringExitDialog")
    }

    /**
     * 全部填完后隐藏操作界面并进入完成页
     */
    private fun onAllAreasFilled() {
        planAdapter.setList(emptyList())
        destroyBannerAd()
        binding.flBannerAd.visibility = View.GONE
        binding.ivResetView.visibility = View.GONE
        binding.ivProp.visibility = View.GONE
        binding.tvPropTip.visibility = View.GONE
        binding.ivMagic.visibility = View.GONE
        binding.ivGemMall.visibility = View.GONE
        binding.tvMagicTip.visibility = View.GONE
        binding.viewTopBg.visibility = View.GONE
        binding.tvProcess.visibility = View.GONE
        binding.progressBg.visibility = View.GONE
        binding.circleProgress.visibility = View.GONE
        binding.tvProcessUnit.visibility = View.GONE
        binding.viewPropBg.visibility = View.GONE
        binding.ivBack.visibility = View.GONE
        binding.viewShadow.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.progressPiggy.visibility = View.GONE
        binding.ivPiggy.visibility = View.GONE
        binding.viewPiggyBg.visibility = View.GONE
        binding.viewPiggyShadow.visibility = View.GONE
        binding.ivMusicView.visibility = View.GONE
        binding.ivSetting.visibility = View.GONE
        binding.ivMusicView.release()
        numberView.setPadding(0, 0, 0, 0)
        // Posted so the zoom runs after the padding change is laid out. The 500 ms navigation
        // delay matches the 500 ms zoom, and both steps recheck the view in case it was destroyed
        // meanwhile.
        numberView.post {
            if (!isViewDestroyed()) {
                binding.clDoubleReward.visibility = View.GONE
                cancelDoubleReward(false)
                doubleRewardViewModel.stopCountdown()
                // Long screens zoom to 0.8 about the point (w/2, w/2), while other screens use the
                // view's own zoom-out.
                if (isLongScreen()) {
                    numberView.zoomTo(500L, zoomPivot, zoomPivot, 0.8f)
                } else {
                    numberView.zoomOut(500L)
                }
                numberView.postDelayed({
                    if (!isViewDestroyed()) {
                        navigateToFinished()
                    }
                }, 500L)
            }
        }
        settingsPopup?.dismiss()
    }

    /**
     * Turning off change animations lets palette progress updates rebind in place without a
     * crossfade. The centering layout manager scrolls horizontally.
     */
    fun initPlanList(info: FillColorInfo) {
        val itemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        binding.recyclerView.layoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val decoration = PlanItemDecoration()
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = planAdapter
        planAdapter.setList(viewModel.getUnfinishedPlanItems())
        planAdapter.setOnItemClickListener(object : OnItemClickListener {
            // Taps are ignored while auto-colored areas are pending; otherwise the tapped plan's
            // color group is selected in the fill view.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (propsViewModel.hasPendingColors()) {
                    return
                }
                val item = adapter.data[position] as PlanItem
                numberView.selectColorGroup(item, false)
            }
        })
        planAdapter.setOnCoinFlyListener { x, y ->
            playCoinFlyAnim(x, y)
        }
        // The coin count is raised locally by onceReward alongside the persisted add, then other
        // screens are notified.
        planAdapter.setOnCoinCollectListener {
            val userId = UserSession.userId()
            piggyViewModel.addCoins(userId, RemoteConfig.piggyConfig().onceReward, RemoteConfig.piggyConfig().maxCount)
            piggyCoins = piggyCoins + RemoteConfig.piggyConfig().onceReward
            // For example, 40 coins with onceReward 5 and maxCount 100 makes the bar show 45 of
            // 100.
            binding.progressPiggy.updateProgress(piggyCoins.toFloat(), RemoteConfig.piggyConfig().maxCount.toFloat())
            EventBusHelper.post(PiggyBankUpdateEvent(false, true))
        }
    }

    /**
     * The area table is assigned first because hint and fill callbacks read it. The view is then
     * set up (long-screen padding, image, max scale 2.5, background, pan limit 3, vibration) and
     * the progress already restored is shown before listeners and the palette are attached.
     */
    private fun bindFillColorInfo(info: FillColorInfo) {
        val vibrate = SettingsHelper.isVibrateOn()
        areaNumberSparseArray = info.areaNumberSparseArray
        if (isLongScreen()) {
            val padding = resources.getDimension(2131166096).toInt()
            numberView.setPadding(0, padding, 0, padding)
        }
        numberView.setFillColorInfo(info)
        numberView.setImage(FileSources.fromPath(info.originFilePath))
        numberView.setMaxScale(2.5f)
        val background = createBackground()
        numberView.setBackgroundDrawnner(background)
        numberView.setPanLimit(3)
        numberView.setDebug(false)
        numberView.setVibrator(vibrate)
        refreshProgress()
        numberView.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            override fun onAreaTapped(x: Float, y: Float) {
                if (SettingsHelper.isStoneAnimOn()) {
                    playStoneFlyAnim(x, y)
                }
            }

            // Each colored area raises the unsaved count and runs the throttled save, then
            // restarts the tip timer and updates the palette and region record. refreshProgress
            // may run the completion save, and the elapsed time goes into the in-memory record.
            override fun onAreaColored(index: Int) {
                unsavedFillCount = unsavedFillCount + 1
                updateSessionTime(false)
                propsViewModel.scheduleTipTimer()
                planAdapter.updateSelectProgress(index)
                viewModel.recordFilledRegion(index)
                refreshProgress()
                recordFillTime(viewModel.coloringEntity.colorRecord)
            }

            // The screen completion runs first. Achievements and the event update follow, and the
            // shared completion counter is raised only for colorings that are neither daily nor
            // event ones.
            override fun onFinished() {
                if (!isViewDestroyed()) {
                    onAllAreasFilled()
                    reportAchievement()
                    eventViewModel.onColoringFinished(viewModel.coloringEntity, UserSession.userId())
                    if (!isLoadingTool && !isToolActive) {
                        KeyValueStore.putInt("tips_complete_count", KeyValueStore.getInt("tips_complete_count", 0) + 1)
                    }
                }
            }

            // Keeps the palette selection in step with the group the fill view switched to;
            // pending auto color is passed so the adapter can take it into account.
            override fun onGroupChanged(index: Int) {
                planAdapter.updateSelection(binding.recyclerView, index, propsViewModel.hasPendingColors())
            }
        })
        numberView.setOnTouchStateChangedListener(object : ScaleImageView.OnTouchStateChangedListener {
            override fun onTouchEnd() {
                // After a gesture the reset button shows only at scale 0.5 or above; for example,
                // 0.4 hides it.
                binding.ivResetView.visibility = if (numberView.scale >= 0.5) View.VISIBLE else View.GONE
            }

            override fun onTouchStart() {}
        })
        initPlanList(info)
        // Selects the group saved in the fill info so a resumed coloring opens on its last color.
        planAdapter.updateSelection(binding.recyclerView, info.curSelectGroupIndex, propsViewModel.hasPendingColors())
    }

    /**
     * Uses the same timing as the bulb guide: 500 ms fade and scale-in, then an endless hand pulse
     * that the guide's click handler clears.
     */
    private fun showMagicGuide() {
        binding.guideMagic.root.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 500L
        animator.addUpdateListener {
            if (isFragmentAlive()) {
                binding.guideMagic.ivMagicLight.alpha = it.animatedValue as Float
                binding.guideMagic.ivMagic.alpha = it.animatedValue as Float
                binding.guideMagic.clGuide.scaleX = it.animatedValue as Float
                binding.guideMagic.clGuide.scaleY = it.animatedValue as Float
            }
        }
        animator.start()
        val scaleAnimation = ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f)
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.duration = 500L
        scaleAnimation.interpolator = LinearInterpolator()
        val translateAnimation = TranslateAnimation(0.0f, 20.0f, 0.0f, 20.0f)
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.duration = 500L
        translateAnimation.interpolator = LinearInterpolator()
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        // A set repeats through its parts; the count marks it endless as they are, so a host that
        // stops endless animations after one run (Robolectric) stops it too.
        animationSet.repeatCount = Animation.INFINITE
        binding.guideMagic.ivHand.startAnimation(animationSet)
    }

    /**
     * isPaused follows the guide flag, which decides between the guide and the countdown on load
     * and after auto coloring.
     */
    fun observeMagicGuide() {
        guideViewModel.magicGuide().observe(this) {
            isPaused = it
        }
    }

    /**
     * Each release sits in its own try, so one failure does not skip the rest. Listeners are
     * detached before release so no fill callbacks arrive during teardown, and the animators are
     * stopped before super.
     */
    override fun onDestroy() {
        destroyBannerAd()
        try {
            binding.ivMusicView.release()
        } catch (ignored: Exception) {
        }
        try {
            //取消画面颜色设置监听
            numberView.setStateChangedListener(null)
            numberView.setOnTouchStateChangedListener(null)
            numberView.release()
        } catch (ignored: Exception) {
        }
        doubleRewardScaleAnim.cancel()
        stoneFlyAnimator.clear()
        super.onDestroy()
    }

    /**
     * Pauses the countdown and saves the record, then stops the auto-color step and saves a
     * thumbnail if any fill is unsaved. Fill time is persisted only for unfinished colorings, and
     * failures are reported.
     */
    override fun onPause() {
        super.onPause()
        doubleRewardViewModel.pauseCountdown()
        viewModel.getColorRecord()?.let { colorRecord ->
            viewModel.saveColorRecord(colorRecord, true)
        }
        propsViewModel.cancelAutoColorStep()
        updateSessionTime()
        try {
            if (!viewModel.coloringEntity.isColoringFinished()) {
                recordFillTime(viewModel.coloringEntity.colorRecord, true)
            }
        } catch (th: Exception) {
            FirebaseCrashlytics.getInstance().recordException(th)
        }
    }

    /**
     * Resetting resumeTime leaves the paused span out of fill time. A badge deferred while the
     * fragment was not resumed is shown now.
     */
    override fun onResume() {
        super.onResume()
        doubleRewardViewModel.resumeCountdown()
        resumeTime = System.currentTimeMillis()
        propsViewModel.startAutoColorStep()
        if (isMagicFlag) {
            isMagicFlag = false
            updateDoubleReward(isDoubleRewardMagic)
        }
    }

    /**
     * The dialog's result state must be a decimal coin count, because parseInt throws on anything
     * else. That count is shown in a reward dialog.
     */
    private fun showPiggyDialog() {
        val dialog = PiggyBankDialog()
        dialog.record = piggyViewModel.piggyRecord().value
        dialog.shouldAnimate = true
        dialog.setResultListener(object : app.sync.BaseDialogFragment.ResultListener {
            override fun onResult(type: Int, state: String) {
                showPiggyReward(Integer.parseInt(state))
            }
        })
        dialog.show(parentFragmentManager, "")
    }

    private fun observeDataSources() {
        // For each coloring, it sets the style, binds the countdown and marks event status, and
        // flags today's daily by its stored id so the daily data is loaded. It then starts the
        // task, the click ad and the event load, fills the loading screen and checks the magic
        // limit.
        viewModel.coloringLiveData.observe(this) { entity ->
            val id = entity.coloringId
            val resUrl = entity.zipFile
            setSpecialStyle(entity.isSpecialStyle())
            doubleRewardViewModel.bindColoring(id)
            isToolActive = entity.isEventColoring()
            if (KeyValueStore.getString("today_drawing_id") == id) {
                isLoadingTool = true
                dailyViewModel.loadTodayDailyColoring()
            }
            viewModel.runColoringTask(id, UserSession.userId())
            adViewModel.checkShowClickPaintingAd(viewModel.coloringEntity, object : ToggleListener { override fun onExpandedChanged(expanded: Boolean) {} })
            val info = viewModel.coloringEntity.eventInfo
            eventViewModel.loadEvent(info.uid, id, UserSession.userId())
            bindLoadingInfo(entity)
            checkVipOrUnlock(entity.colorRecord)
        }

        // If the coloring bound to the countdown is not today's daily coloring, the timeout dialog
        // is shown and the new daily id is stored. For example, a bound A against a daily B shows
        // it and stores B.
        dailyViewModel.dailyDataLiveData.observe(this) { data ->
            if (isViewDestroyed()) {
                return@observe
            }
            if (doubleRewardViewModel.boundColoringId() != data.drawingVo.coloringId) {
                showDailyTimeoutDialog()
                KeyValueStore.putString("today_drawing_id", data.drawingVo.coloringId)
            }
        }

        // Props state is initialized only after the fill view is bound, so it sees the bound
        // areas.
        viewModel.fillColorInfoLiveData.observe(this) { info ->
            bindFillColorInfo(info)
            propsViewModel.initState()
        }

        // State 0 shows the plain settings icon. State 1 shows the animated music icon. State 2
        // shows the music icon with its animation released.
        musicViewModel.state.observe(this) { state ->
            when (state) {
                0 -> {
                    binding.ivMusicView.visibility = View.GONE
                    binding.ivSetting.visibility = View.VISIBLE
                }
                1 -> {
                    binding.ivMusicView.visibility = View.VISIBLE
                    binding.ivSetting.visibility = View.GONE
                    binding.ivMusicView.startAnimation()
                }
                2 -> {
                    binding.ivMusicView.visibility = View.VISIBLE
                    binding.ivSetting.visibility = View.GONE
                    binding.ivMusicView.release()
                }
            }
        }
        observeDoubleReward()
        eventViewModel.eventCompleted().observe(this) {
            isEventCompleted = it
        }
        // The background reflects whether the bank is empty, and piggyCoins is overwritten with
        // the stored count, replacing any local increments.
        piggyViewModel.piggyRecord().observe(this) { record ->
            if (!isFragmentAlive()) {
                return@observe
            }
            if (record.stoneCount == 0) {
                binding.ivPiggy.setBackgroundResource(2131689869)
            } else {
                binding.ivPiggy.setBackgroundResource(2131689871)
            }
            piggyCoins = record.stoneCount
            binding.progressPiggy.updateProgress(record.stoneCount.toFloat(), RemoteConfig.piggyConfig().maxCount.toFloat())
        }
    }

    /**
     * 金币从点击位置飞向存钱罐
     */
    private fun playCoinFlyAnim(x: Int, y: Int) {
        if (!isFragmentAlive()) {
            return
        }
        val location = ViewLocation.locationOf(binding.ivPiggy)
        val riseHeight = DimenHelper.dimen(2131165842).toInt()
        val offsetX = x - location.first - binding.ivPiggy.width / 2.0f + DimenHelper.dimen(2131165731).toInt()
        val offsetY = y - location.second - binding.ivPiggy.height / 2.0f
        val anim = ValueAnimator.ofFloat(0.0f, 0.5f, 1.0f)
        val stoneView = ImageView(context)
        stoneView.setBackgroundResource(2131690024)
        binding.layoutMain.addView(stoneView)
        val params = stoneView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = DimenHelper.dimen(2131165731).toInt()
        params.height = DimenHelper.dimen(2131165731).toInt()
        stoneView.layoutParams = params
        anim.addUpdateListener {
            if (!isFragmentAlive()) {
                return@addUpdateListener
            }
            val value = it.animatedValue as Float
            val remain = 1 - value
            stoneView.translationX = offsetX * remain
            if (value < 0.5f) {
                stoneView.scaleX = value
                stoneView.scaleY = value
                stoneView.alpha = 2.0f * value
                stoneView.translationY = y - value * riseHeight
            } else {
                stoneView.scaleX = remain
                stoneView.scaleY = remain
                val height = riseHeight.toFloat()
                stoneView.translationY = y - height * 0.5f + (value - 0.5f) * (offsetY + height)
                stoneView.alpha = remain * 2.0f
            }
        }
        // Removes the temporary stone view and switches the piggy to its non-empty background
        // before shaking it.
        anim.doOnEnd {
            if (isFragmentAlive()) {
                binding.layoutMain.removeView(stoneView)
                binding.ivPiggy.setBackgroundResource(2131689871)
                shakePiggy()
            }
        }
        anim.duration = 800L
        anim.start()
    }

    private fun showPiggyReward(coins: Int) {
        if (!isFragmentAlive()) {
            return
        }
        val dialog = RewardDialog()
        dialog.setReward(coins, 0, 0)
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Balances rise only at the end of the fly animation and only while the view exists, so a
     * destroyed screen grants nothing from this path. The target button decides the prop type.
     */
    private fun playPropAnim(isDoubleReward: Boolean, count: Int, fromMagic: Boolean) {
        val container = binding.layoutPropAnim.clPropsAnimContainer
        val imageView = binding.layoutPropAnim.imageView
        val tipView = binding.layoutPropAnim.ivTip
        val target: ImageView = if (fromMagic) binding.ivMagic else binding.ivProp
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isViewDestroyed()) {
                    if (fromMagic) {
                        UserSession.update { it.magic += count }
                        propsViewModel.refreshMagicCount()
                    } else {
                        UserSession.update { it.point += count }
                        propsViewModel.refreshBulbCount()
                    }
                }
            }
        }
        PropFlyAnimator(container, imageView, tipView, target, listener) { isFragmentAlive() }
            .play(count, false, fromMagic)
    }

    /**
     * 设置弹窗
     */
    private fun openSettings() {
        if (activity == null) {
            return
        }
        Analytics.logClick("painting", "setting")
        notifySettingShowing(true)
        if (settingsPopup == null) {
            val anchor: View = if (binding.ivMusicView.visibility == View.VISIBLE) {
                binding.ivMusicView
            } else {
                binding.ivSetting
            }
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val activity = requireActivity()
            val offsetX = -(resources.getDimension(2131165545) - (ScreenUtils.getScreenWidth() - location[0])).toInt()
            val offsetY = resources.getDimension(2131165508).toInt()
            val listener = object : SettingsPopup.Listener {
                override fun onMusicClick() {
                    musicViewModel.toggleMusic("painting")
                }

                override fun onVibrateChanged(enable: Boolean) {
                    numberView.setVibrator(enable)
                }

                // Clamps the chosen index the same way createBackground does before decoding the
                // new background.
                override fun onBackgroundChanged(position: Int) {
                    val index = if (position < 0 || position >= ShaderResources.resources().size) 0 else position
                    numberView.setBackgroundDrawnner(
                        BitmapBackgroundDrawer(BitmapFactory.decodeResource(resources, ShaderResources.resources()[index]))
                    )
                }
            }
            val popup = SettingsPopup(activity, anchor, offsetX, offsetY, listener)
            popup.setSource("painting")
            // Clears the activity flag set when the popup opened.
            popup.setOnDismissListener { notifySettingShowing(false) }
            settingsPopup = popup
        }
        settingsPopup?.showPopup()
    }

    /**
     * A VIP change can lift or impose the magic limit, so the button state is checked again on the
     * main thread once a coloring is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipEvent(vipEvent: VipEvent) {
        if (viewModel.hasColoringEntity() && isFragmentAlive()) {
            checkVipOrUnlock(viewModel.coloringEntity.colorRecord)
        }
    }

    fun initLoadingTips() {
        bindTipText(binding.layoutLoading.tvTipsContent)
    }

    /**
     * Flags reset first so a recreated view starts clean. With neither an entity nor an id it
     * finishes before registering anything. Observers are registered before loading starts so that
     * no emission is missed.
     */
    override fun initView() {
        isLoadingTool = false
        isToolActive = false
        isStartingFill = false
        isPaused = false
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        initLoadingTips()

        coloringId = arguments?.getString("coloringId", "") ?: ""

        if (!viewModel.hasColoringEntity() && TextUtils.isEmpty(coloringId)) {
            activity?.finish()
            return
        }
        observeDownloadState()
        observeDataSources()
        if (!TextUtils.isEmpty(coloringId)) {
            viewModel.prepareResByIdAsync(coloringId!!, UserSession.userId())
            // propsViewModel.userId receives the coloring id, not a user id; later tracking and
            // bulb consumption read it.
            propsViewModel.userId = coloringId!!
        } else {
            val coloring = viewModel.coloringEntity
            viewModel.prepareResAsync(coloring)
            propsViewModel.userId = coloring.coloringId
        }
        piggyViewModel.loadPiggyBank(UserSession.userId())
        guideViewModel.checkMagicGuide()
        observeMagicGuide()
        observeAdTools()

        // Falls back to the entity's id when no id was passed, so the page event always carries a
        // paint id.
        var paintId = coloringId
        if (TextUtils.isEmpty(paintId)) {
            paintId = viewModel.coloringEntity.coloringId
        }
        Analytics.trackPage(
            "painting", params = mapOf(
                "paint_id" to paintId!!,
                "source" to FillColorActivity.source
            )
        )
        bindBackgroundLayout(binding.bgLayout)
        bindBannerLayout(binding.flBannerAd)
        bindFillView(binding.numberView)
    }

    /**
     * 描述：定位到方案中第一个未填色的区域
     * @param planItem 填色方案
     * @param useTip 是否消耗提示
     * @param track 是否打点
     */
    fun fillAreaWithPlan(planItem: PlanItem, useTip: Boolean, track: Boolean) {
        // Picks the first plan area not yet colored; for example, areasSet [4, 7, 9] with colored
        // {4} targets 7, and when none are left it does nothing. A bulb is charged and tracked
        // only when the target changes, so hinting the same area again is free. tipCount is read
        // before consuming, so normal tracking reflects the count before use.
        val areaIndex = planItem.areasSet.firstOrNull { !planItem.coloredSet.contains(it) } ?: -1
        if (areaIndex >= 0) {
            val numberLocation = areaNumberSparseArray.get(areaIndex).numberLocation
            numberView.jumpToArea(numberLocation)
            if (lastAreaIndex != areaIndex) {
                lastAreaIndex = areaIndex
                val tipCount = UserSession.tipCount()
                if (useTip && tipCount > 0) {
                    PropsRepository.consumeBulbProp(propsViewModel.userId, UserSession.userId())
                    propsViewModel.refreshBulbCount()
                }
                if (track) {
                    if (PrivilegeManager.hasBulbPack) {
                        trackToolEvent("tool_reminder", "infinite")
                    } else if (tipCount > 0) {
                        trackToolEvent("tool_reminder", "normal")
                    }
                }
            }
        }
    }

    /**
     * Each type is offered at most once, tracked by its own stored flag, and the flag is written
     * before the dialog shows. Action 0 plays a reward ad. Action 2 opens the gem mall with source
     * 2 for magic or 3 for bulb, and other types do nothing.
     */
    private fun showGetPropsDialog(isMagic: Boolean) {
        if (if (isMagic) KeyValueStore.getBoolean("has_show_watchad_dialog", false)
            else KeyValueStore.getBoolean("has_show_bulb_dialog", false)
        ) {
            return
        }
        val activity = activity ?: return
        val supportFragmentManager = activity.supportFragmentManager ?: return
        val dialog = GetPropsDialog(isMagic)
        val bundle = Bundle()
        bundle.putBoolean("isMagic", isMagic)
        dialog.arguments = bundle
        dialog.setOnActionListener(object : BaseDialog.OnActionListener {
            override fun onAction(type: Int, state: String) {
                if (type != 0) {
                    if (type == 2) {
                        val from = if (isMagic) 2 else 3
                        val context = context
                        if (context != null) {
                            GemMallActivity.run { context.start(from, false) }
                        }
                    }
                } else {
                    propsViewModel.showRewardAd(isMagic)
                }
            }
        })
        if (isMagic) {
            KeyValueStore.putBoolean("has_show_watchad_dialog", true)
        } else {
            KeyValueStore.putBoolean("has_show_bulb_dialog", true)
        }
        dialog.show(supportFragmentManager, "GetPropsDialog")
    }

    /**
     * 统一下载状态处理
     */
    fun observeDownloadState() {
        // Start hides the content behind the loading layout. Progress updates the bar. Fail shows
        // the error layout with the exception.
        viewModel.downloadInfoLiveData.observe(this) { info ->
            when (info.state) {
                DownloadInfo.STATE_START -> {
                    binding.layoutFillColor.visibility = View.INVISIBLE
                    binding.layoutLoading.clLoading.visibility = View.VISIBLE
                    binding.layoutLoadError.clLoadError.visibility = View.GONE
                }
                DownloadInfo.STATE_UPDATE_PROGRESS -> {
                    binding.layoutLoading.pbLoading.setProgress(info.progress)
                }
                // resumeTime is reset here so loading time is not counted as fill time. Then the
                // loaded event, music and banner start, followed by either the pending magic guide
                // or the countdown and top tips.
                DownloadInfo.STATE_SUCCESS -> {
                    binding.layoutFillColor.visibility = View.VISIBLE
                    binding.layoutLoading.clLoading.visibility = View.GONE
                    binding.layoutLoadError.clLoadError.visibility = View.GONE
                    resumeTime = System.currentTimeMillis()
                    EventBusHelper.post(ColoringLoadedEvent())
                    playMusic()
                    showBannerAd("scene_coloring")
                    if (isPaused) {
                        showMagicGuide()
                    } else {
                        doubleRewardViewModel.startCountdown()
                        if (!isStartingFill) {
                            showFinishedBitmap()
                        }
                    }
                    Analytics.trackPage("painting_success")
                }
                DownloadInfo.STATE_FAIL -> {
                    binding.layoutFillColor.visibility = View.INVISIBLE
                    binding.layoutLoading.clLoading.visibility = View.GONE
                    binding.layoutLoadError.clLoadError.visibility = View.VISIBLE
                    downloadResFail(info.exception, binding.layoutLoadError.tvLoadError, binding.layoutLoadError.ivLoadError)
                }
            }
        }
    }

    /**
     * Fades the badge out over 1 s and, if still alive at the end, hides it and resets its scale
     * for the next show.
     */
    fun fadeOutDoubleReward() {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.addUpdateListener {
            if (isFragmentAlive()) {
                binding.clDoubleReward.alpha = it.animatedValue as Float
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isFragmentAlive()) {
                    binding.clDoubleReward.visibility = View.GONE
                    binding.clDoubleReward.scaleX = 1.0f
                    binding.clDoubleReward.scaleY = 1.0f
                }
            }
        })
        animator.duration = 1000L
        animator.start()
    }

    /**
     * Returns true for the base fragment's useEventBus check; updateVipEvent is this class's only
     * EventBus subscriber.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
