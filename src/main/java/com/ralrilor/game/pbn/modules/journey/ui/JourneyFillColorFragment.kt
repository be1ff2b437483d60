/*
 * Runs a timed paint-by-number stage. It reads the stage and coloring id from the fragment
 * arguments and asks the shared fill-color view model to download the resources. While that
 * happens it switches between a loading screen, an error screen and the number view, based on the
 * download state. When FillColorInfo arrives, the number view and the color-group list are
 * configured, and the view's callbacks drive the timer, the progress ring and the finish handling.
 * PropsViewModel's LiveData drive the magic wand, bulb location, tips and reward dialogs, and
 * JourneyTimerViewModel's elapsed time lights the stars. On completion a stage record is built off
 * the main thread, then navigation moves to the finished fragment.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentJourneyFillcolorBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.CenterLayoutManager
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.user.VipManager
import com.blankj.utilcode.util.ArrayUtils
import app.sync.AudioPlayerViewModel
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.BitmapBackgroundDrawer
import app.sync.FileSources
import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionItemDecoration as ColorListDecoration
import app.sync.ColoringLoadedEvent
import app.sync.ConfigHolder
import app.sync.DateUtils
import app.sync.DimenResolver
import app.sync.ZoomController as DrawingView
import app.sync.EventTracker
import app.sync.FeedbackSettings
import app.sync.FlyingIconsAnimator
import com.ralrilor.game.pbn.modules.fillcolor.dialog.GetPropsDialog
import app.sync.IconResources
import app.sync.JourneyTimerViewModel
import com.ralrilor.game.pbn.modules.fillcolor.dialog.MagicLimitDialog
import app.sync.NavHelper
import app.sync.PageStateListener
import com.ralrilor.game.pbn.modules.journey.dialog.PauseDialog
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorSelectionAdapter as PlanItemAdapter
import app.sync.PrivilegeManager
import app.sync.PropFlyAnimator as PropAnimator
import app.sync.PropsViewModel
import com.ralrilor.game.pbn.modules.journey.dialog.ReminderDialog as QuitDialog
import app.sync.RecordType
import app.sync.RemoteConfigManager
import app.sync.ReportHelper
import app.sync.ResourceStringProvider
import app.sync.StageRecordProvider
import app.sync.SyncDataHelper
import app.sync.UserSession
import app.sync.VipEvent
import app.sync.addClickScale
import app.sync.addClickScaleWithViews
import app.sync.ViewLocation
import app.sync.EventBus2
import app.sync.loadImg
import app.sync.setOnClickListeners
import app.sync.isCompleted
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 旅程模式图片填色页面
 */
class JourneyFillColorFragment :
    BaseFillColorFragment<FragmentJourneyFillcolorBinding>(FragmentJourneyFillcolorBinding::inflate) {

    /**
     * Obtained with activityViewModels, so the audio player and the timer are shared with other
     * fragments of the same activity. The props view model is scoped to this fragment alone.
     */
    val audioPlayerViewModel by activityViewModels<AudioPlayerViewModel>()
    private val propsViewModel by viewModels<PropsViewModel>()
    val journeyTimerViewModel by activityViewModels<JourneyTimerViewModel>()
    /**
     * Assigned in initColorLayout from the fill color info. locateNextArea reads it, so locating
     * an area before the info has arrived throws UninitializedPropertyAccessException.
     */
    lateinit var areaNumberSparseArray: SparseArray<DrawNumberItem>
    /**
     * Filled by readArguments with an empty-string default. When it is empty, both onViewReady and
     * the retry listener load from viewModel.coloringEntity instead of by id.
     */
    private var coloringId: String? = null
    /**
     * Passed on to createStageRecord when the stage finishes.
     */
    var fromStageList = true
    /**
     * Assigned in onViewReady only after the argument is checked. When it is missing the method
     * returns early, so loadSceneSetup and the stage observers never run.
     */
    lateinit var sceneStageInfo: SceneStageInfo
    var sceneIndex = 0
    /**
     * Makes the timer start on the first colored area rather than on load, so download time and
     * browsing before the first fill are not counted.
     */
    private var hasColoredOnce = false
    /**
     * Incremented only when tryAutoColor reports a real use. startTimerOf compares it against
     * RemoteConfigManager.magicLimit() to decide on cooldown.
     */
    private var magicUsedCount = 0  // 魔法棒使用次数
    private var toolReminderCount = 0  // 工具提示（灯泡）使用次数
    private var isRestart = false

    val numberView: FillColorNumberView by lazy { binding.numberView }
    private val flyingIconsAnimator: FlyingIconsAnimator by lazy { FlyingIconsAnimator() }
    /**
     * Holds the unfinished plan items. Its curPlanItem is the color group that the wand and bulb
     * act on.
     */
    val selectionAdapter = PlanItemAdapter()

    /**
     * A bulb is consumed only when the located area differs from this one. Locating the same
     * uncolored area twice in a row costs a single bulb.
     */
    private var lastAreaIndex = -1  // 最后定位到的区域编号

    /**
     * Enabled from creation, so every back press opens the quit dialog instead of leaving the page
     * directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showQuitDialog()
        }
    }
    /**
     * exitActivityFrom accepts a call only when more than 2000 ms have passed since the last
     * accepted one. Because the value starts at 0, the first call always passes.
     */
    private val lastExitTime = AtomicLong(0)

    /**
     * Opts this fragment into the event bus handling that updateVipEvent depends on.
     */
    override fun usesEventBus(): Boolean = true

    override fun onViewReady() {
        // The callback is registered with this fragment as lifecycle owner, so it stops
        // intercepting back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Must run before coloringId is read below.
        readArguments()
        // The stage info is required. Without it the activity finishes and the missing case is
        // recorded together with the coloring id.
        val sceneStageInfo = arguments?.getParcelable<SceneStageInfo>("sceneStageInfo")
        if (sceneStageInfo == null) {
            activity?.finish()
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("sceneStageInfo is null coloringId is $coloringId"))
            return
        }
        this.sceneStageInfo = sceneStageInfo
        // Reads sceneStageInfo, so it has to follow the assignment above.
        loadSceneSetup()
        if (!TextUtils.isEmpty(coloringId)) {
            viewModel.prepareResByIdAsync(coloringId!!, UserSession.uid)
            // Whichever path supplies the coloring id, the props view model's userId receives it.
            // locateNextArea later passes that userId together with UserSession.uid when consuming
            // a bulb.
            propsViewModel.userId = coloringId as String
        } else {
            val coloringEntity = viewModel.coloringEntity
            viewModel.prepareResAsync(coloringEntity)
            propsViewModel.userId = coloringEntity.coloringId
        }
        viewModel.apply {
            // Each new coloring entity updates isWideCover from its completion state. It also
            // re-evaluates the magic cooldown through startTimerOf.
            coloringEntityLiveData.observe(this@JourneyFillColorFragment) {
                isWideCover = it.isCompleted()
                startTimerOf()
            }
            observeDownloadInfo()
            fillColorInfoLiveData.observe(this@JourneyFillColorFragment) {
                initColorLayout(it)
            }
        }
        propsViewModel.initState()
        // Gives the timer the stage's star limits before the observers in observeStageData start
        // reading elapsed time.
        journeyTimerViewModel.setRewardStandard(sceneStageInfo.responseStageInfo.rewardStandard)
        // Shows zero time until the timer emits its first elapsed value.
        binding.titleText.text = DateUtils.formatTime(0)
        observeStageData()
        observeViewModels()
        binding.hintText.text = ResourceStringProvider.format(
            R.string.journey_pic_hint, StageRecordProvider.getStageNumber(
                sceneIndex, sceneStageInfo.index
            )
        )
        // Star positions depend on the progress bar width, which is only known after layout, so
        // the method defers itself with post.
        adjustStarMargins()
        binding.layoutLoading.ivBack.setImageResource(R.drawable.journey_animation_loading)
        binding.layoutLoadError.ivBack.setImageResource(R.drawable.journey_animation_loading)

        EventTracker.trackPageView("journeypainting")
        bindBannerLayout(binding.overlayContainer)
        bindFillView(binding.numberView)
    }

    /**
     * Fills the loading screen with the scene's icon, title and description. This is shown while
     * resources download.
     */
    fun loadSceneSetup() {
        binding.layoutLoading.ivSceneIcon.loadImg {
            setUrl(sceneStageInfo.sceneIcon)
            setCenterCrop(true)
            setCrossFade(true)
        }
        binding.layoutLoading.tvSceneTitle.text = sceneStageInfo.sceneTitle
        binding.layoutLoading.tvSceneDesc.text = sceneStageInfo.sceneDesc
        binding.layoutLoading.tvLoadingTip.text = ResourceStringProvider.getString(R.string.journey_loading)
    }

    fun observeViewModels() {
        // An empty text hides the bulb tip label, and any other text shows it.
        propsViewModel.bulbTextLive.observe(this) { text ->
            if (text.isEmpty()) {
                binding.tvPropTip.isVisible = false
            } else {
                binding.tvPropTip.text = text
                binding.tvPropTip.isVisible = true
            }
        }
        propsViewModel.magicTextLive.observe(this) {
            binding.tvMagic.text = it
        }
        // Any change to the user info refreshes both prop counts. This covers the counts added in
        // showPropAnimOf's listener.
        UserSession.userInfoLiveData.observe(this) {
            propsViewModel.refreshMagicCount()
            propsViewModel.refreshBulbCount()
        }

        // Type 100 locates the next area and may consume a bulb, 101 locates without consuming,
        // and 102 opens the get-props dialog in its bulb form.
        propsViewModel.propTypeLive.observe(this) { type ->
            when (type) {
                100 -> refreshTypeOf(true)
                101 -> refreshTypeOf(false)
                102 -> setBoolPropOf(false)
            }
        }
        // Only type 102 is handled here, and it opens the get-props dialog in its watch-ad form.
        propsViewModel.needWatchAdLive.observe(this) { type ->
            if (type == 102) {
                setBoolPropOf(true)
            }
        }
        // While the wand colors areas, long-press and tapping colored areas are disabled. The
        // progressLive observer turns them back on at 100.
        propsViewModel.autoColorInfoLive.observe(this) {
            numberView.enqueueColorArea(it.floatArray, false)
            numberView.setCanLongPress(false)
            numberView.setCanTapColored(false)
        }
        // At 100 the auto-coloring is complete, so interaction is restored and startTimerOf runs.
        // The wand therefore enters cooldown right after the use that reaches the limit.
        propsViewModel.progressLive.observe(this) {
            binding.ivMagic.setProgress(it)
            if (it == 100) {
                numberView.setCanLongPress(true)
                numberView.setCanTapColored(true)
                startTimerOf()
            }
        }
        // True shows the popup anchored at the prop button, and false dismisses it.
        propsViewModel.dialogLive.observe(this) {
            if (it) {
                if (isFragmentAlive()) showRestartDialogOf()
            } else {
                dismissPopup()
            }
        }
        // Skips the update when the fragment is detached or not alive, because both branches touch
        // views.
        propsViewModel.tipVisibleLive.observe(this) {
            if (!isAdded || !isFragmentAlive()) return@observe
            if (it) {
                playPropAnimation(binding.ivProp, binding.tvPropTip, 1.3f)
            } else {
                hidePropTipOf()
            }
        }
        // The first value of the pair is success and the second tells whether the wand triggered
        // it. A success awards exactly one prop through the fly animation.
        propsViewModel.watchAdResultLive.observe(this) {
            val fromMagic = it.second
            if (it.first) {
                showPropAnimOf(1, fromMagic)
            }
        }
    }

    /**
     * Each elapsed value updates the clock and the two star icons. A star keeps the first drawable
     * while elapsed is at or below its limit. For example, with a threeStarLimit of 60 and a
     * twoStarLimit of 120, an elapsed value of 90 switches the third star to the second drawable
     * while the second star keeps the first.
     */
    fun observeStageData() {
        val rewardStandard = sceneStageInfo.responseStageInfo.rewardStandard
        journeyTimerViewModel.elapsedLive.observe(this) { elapsed ->
            binding.titleText.text = DateUtils.formatTime(elapsed)
            if (elapsed <= rewardStandard.threeStarLimit) {
                binding.ivStar3.setImageResource(R.drawable.image_yms_hd)
            } else {
                binding.ivStar3.setImageResource(R.drawable.image_hs_hd)
            }
            if (elapsed <= rewardStandard.twoStarLimit) {
                binding.ivStar2.setImageResource(R.drawable.image_yms_hd)
            } else {
                binding.ivStar2.setImageResource(R.drawable.image_hs_hd)
            }
        }
        // The bar shows the remainder, so a timer progress of 30 draws 70 and the bar drains as
        // progress grows.
        journeyTimerViewModel.progressLive.observe(this) { progress ->
            binding.progressBar.progress = 100 - progress
        }
    }

    /**
     * Adds a press-scale effect to each view, with the prop and wand labels scaling together with
     * their icons. One shared click handler then dispatches on the view id.
     */
    override fun initListeners() {
        super.initListeners()
        val views = arrayOf<View>(
            binding.ivProp.apply { addClickScaleWithViews(linkedViews = listOf(binding.tvPropTip)) },
            binding.ivMagic.apply { addClickScaleWithViews(linkedViews = listOf(binding.tvMagic)) },
            binding.ivResetView,
            binding.layoutLoadError.ivBack.apply { addClickScale() },
            binding.iconImage.apply { addClickScale() },
            binding.layoutLoading.ivBack.apply { addClickScale() }
        )
        views.setOnClickListeners {
            when (it.id) {
                // 返回
                R.id.back_text, R.id.back_image -> {
                    ReportHelper.reportLevel2()
                    exitActivityFrom(false)
                }
                // 魔法棒
                R.id.confirmButton -> showExitOf()
                // 暂停
                R.id.configImage -> {
                    ReportHelper.reportLevel2()
                    showPauseDialogOf()
                    val levelId = StageRecordProvider.getStageNumber(sceneIndex, sceneStageInfo.index)
                    EventTracker.trackClickView(
                        "journeypainting",
                        "pause",
                        mapOf("level_id" to levelId)
                    )
                }
                // 工具
                R.id.cancelButton -> showToolReminderOf()
                // 重置
                R.id.recoveryImage -> resetNumberViewOf()
            }
        }
        // Retrying from the error view repeats the same load path that onViewReady chose, by id or
        // by entity.
        binding.layoutLoadError.loadStateView.setPageStateListener(object : PageStateListener {
            override fun onStateClick(state: Int) {
                if (TextUtils.isEmpty(coloringId)) {
                    viewModel.prepareResAsync(viewModel.coloringEntity)
                } else {
                    viewModel.prepareResByIdAsync(coloringId!!, UserSession.uid)
                }
            }
        })
    }

    /**
     * The number view may already have been released by exitActivityFrom, so any exception from
     * release here is ignored.
     */
    override fun onDestroy() {
        destroyBannerAd()
        try {
            numberView.release()
        } catch (_: Exception) {
        }
        flyingIconsAnimator.reset()
        super.onDestroy()
        hidePropTipOf()
    }

    /**
     * Pausing stops the stage clock and the stepwise auto-coloring, and onResume restarts both.
     * Time spent in the background is therefore not counted.
     */
    override fun onPause() {
        super.onPause()
        journeyTimerViewModel.pauseTimer()
        propsViewModel.cancelAutoColorStep()
    }

    override fun onResume() {
        super.onResume()
        journeyTimerViewModel.resumeTimer()
        propsViewModel.startAutoColorStep()
    }

    /**
     * Drives the loading and error screens from the download state. Progress updates set both the
     * bar and the percent label.
     */
    fun observeDownloadInfo() {
        viewModel.downloadInfoLiveData.observe(this) { downloadInfo ->
            when (downloadInfo.state) {
                // 开始下载loading页面
                DownloadInfo.STATE_START -> {
                    binding.layoutLoading.clLoading.isVisible = true
                    binding.layoutLoadError.flLoadError.isVisible = false
                }
                // 加载进度
                DownloadInfo.STATE_UPDATE_PROGRESS -> {
                    binding.layoutLoading.pbLoading.progress =
                        downloadInfo.progress
                    binding.layoutLoading.tvLoadingPercent.text =
                        "${downloadInfo.progress}%"
                }
                // 加载完成
                DownloadInfo.STATE_SUCCESS -> {
                    // On success both overlays are hidden, ColoringLoadedEvent is posted, scene
                    // music starts and the banner is shown. The number view itself is configured
                    // separately when fillColorInfoLiveData emits.
                    binding.layoutLoading.clLoading.isVisible = false
                    binding.layoutLoadError.flLoadError.isVisible = false
                    resetStateOf()
                    loadSceneOf()
                    showBannerAd("scene_journey")
                }
                // 加载失败
                DownloadInfo.STATE_FAIL -> {
                    // Failure shows the error layout and hands the exception to downloadResFail.
                    // Retrying then goes through the page state listener registered in
                    // initListeners.
                    binding.layoutLoading.clLoading.isVisible = false
                    binding.layoutLoadError.flLoadError.isVisible = true
                    downloadResFail(downloadInfo.exception, null, null, true, binding.layoutLoadError.loadStateView)
                }
            }
        }
    }

    /**
     * Configures the number view with the image, background, limits and listeners. It then builds
     * the color list and selects the group stored in the info.
     */
    private fun initColorLayout(fillColorInfo: FillColorInfo) {
        Log.e("hj", "initColorLayout: =======================================")
        val vibratorOpen = FeedbackSettings.isVibratorOpen()
        // Kept here for locateNextArea, which maps an area index to its number location.
        areaNumberSparseArray = fillColorInfo.areaNumberSparseArray
        // 设置数据到填色控件中
        numberView.setFillColorInfo(fillColorInfo)
        numberView.setImage(FileSources.fromPath(fillColorInfo.originFilePath))
        // Caps zoom at 2.5 times.
        numberView.setMaxScale(2.5f)
        // 填充背景
        val backgroundDrawable = BitmapBackgroundDrawer(
            BitmapFactory
                .decodeResource(resources, IconResources.getIconResIds()[shaderIndex()])
        )
        // 设置填色控件背景
        numberView.setBackgroundDrawnner(backgroundDrawable)
        // 拖动边界
        numberView.setPanLimit(3)
        // 是否Debug模式
        numberView.setDebug(false)
        // 震动
        numberView.setVibrator(vibratorOpen)
        // 刷新进度
        refreshProgressOf()
        // The view reports taps, colored areas, finish and group changes here, and each callback
        // feeds the timer, the list and the progress display.
        numberView.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            // The flying icons only play when the color animation setting is on.
            override fun onAreaTapped(x: Float, y: Float) {
                if (FeedbackSettings.isColorAnimOpen()) {
                    playFlyingIcons(x, y)
                }
            }

            // The first colored area starts the stage clock. Every colored area updates that
            // group's progress in the list, reschedules the tip timer and recomputes overall
            // progress, which may finish the stage.
            override fun onAreaColored(areaIndex: Int) {
                if (!hasColoredOnce) {
                    hasColoredOnce = true
                    journeyTimerViewModel.startTimer()
                }
                selectionAdapter.updateSelectProgress(areaIndex)
                propsViewModel.scheduleTipTimer()
                refreshProgressOf()
            }

            // Guarded because finishing touches views and launches a coroutine on lifecycleScope.
            override fun onFinished() {
                if (isFragmentAlive()) {
                    showFinishedStateOf()
                }
            }

            // Keeps the list selection in step with the group chosen inside the view. The
            // pending-colors flag is passed along with it.
            override fun onGroupChanged(groupIndex: Int) {
                val rv = binding.rvSelection
                selectionAdapter.updateSelection(rv, groupIndex, propsViewModel.hasPendingColors())
            }

        })
        // At the start of each touch, the reset button appears only when the view's scale is 0.5
        // or more.
        numberView.setOnTouchStateChangedListener(object : DrawingView.OnTouchStateChangedListener {
            override fun onTouchStart() {
                binding.ivResetView.visibility =
                    if (numberView.scale >= 0.5) View.VISIBLE else View.GONE
            }

            override fun onTouchEnd() {
            }
        })
        // Sets up the recycler and fills it with the unfinished plan items before the stored group
        // is selected on the next lines.
        applyFillColorInfoOf(fillColorInfo)
        val rv = binding.rvSelection
        selectionAdapter.updateSelection(rv, fillColorInfo.curSelectGroupIndex, propsViewModel.hasPendingColors())
    }

    /**
     * Validates the stored background position against the icon resource array. Any index outside
     * it falls back to 0; with 5 resources, a stored 7 yields 0.
     */
    private fun shaderIndex(): Int {
        val position =
            KeyValueStore.getInt("shader_res_position")
        return if (position in IconResources.getIconResIds().indices) {
            position
        } else 0
    }

    /**
     * Places the third star at 67% of the bar width and the second at about 34%, each plus a 30dp
     * margin. With a 600 px bar, the third star sits near 402 px plus the margin and the second
     * near 204 px plus the margin.
     */
    fun adjustStarMargins() {
        binding.progressBar.post {
            if (isFragmentAlive()) {
                val margin = DimenResolver.getDimension(R.dimen.dp_30)
                val width: Int = binding.progressBar.width
                val star2Margin = (1 - 0.66) * width + margin
                val param =
                    binding.ivStar3.layoutParams as ConstraintLayout.LayoutParams
                param.leftMargin = ((1 - 0.33) * width + margin).toInt()
                binding.ivStar3.layoutParams = param
                val param1 =
                    binding.ivStar2.layoutParams as ConstraintLayout.LayoutParams
                param1.leftMargin = star2Margin.toInt()
                binding.ivStar2.layoutParams = param1
            }
        }
    }

    /**
     * Each value falls back to a default when the arguments bundle is absent: an empty coloring
     * id, fromStageList true, scene 0 and no restart.
     */
    fun readArguments() {
        coloringId = arguments?.getString("coloringId", "") ?: ""
        fromStageList = arguments?.getBoolean("fromStageListPage", true) ?: true
        sceneIndex = arguments?.getInt("sceneIndex", 0) ?: 0
        val lastProgress = arguments?.getDouble("lastProgress", 0.0) ?: 0.0
        val lastConsumeTime = arguments?.getLong("lastConsumeTime", 0) ?: 0
        isRestart = arguments?.getBoolean("isRestart", false) ?: false
    }

    /**
     * Only posts ColoringLoadedEvent; any reset is left to the event's subscribers.
     */
    private fun resetStateOf() {
        EventBus2.post(ColoringLoadedEvent())
    }

    /**
     * 重置填色控件状态
     */
    fun resetNumberViewOf(duration: Long = 300) {
        // Animates the view back over the given duration and hides the reset button. A successful
        // wand use calls this with the default 300 ms.
        numberView.seekAnimation(duration)
        binding.ivResetView.visibility = View.GONE
    }

    /**
     * 展示旅程页退出对话框
     */
    fun showQuitDialog() {
        // The dialog shows the current life count, and QuitDialogListener handles its results.
        val fragmentManager = parentFragmentManager
        val dialog = QuitDialog()
        dialog.isQuit = true
        dialog.actionPoint = ConfigHolder.lifeInfo().lifeCount()
        dialog.setResultListener(QuitDialogListener(dialog, this))
        dialog.show(fragmentManager, "")
        EventTracker.trackPageView("quit")
    }

    /**
     * 展示完成页状态
     */
    private fun showFinishedStateOf() {
        // Clears the list and hides the palette panels. It stops the clock before the record is
        // built, so the duration read in navigateToFinished is frozen.
        selectionAdapter.setList(emptyList())
        binding.ivResetView.isVisible = false
        binding.clPanel.isVisible = false
        binding.rvSelection.isVisible = false
        journeyTimerViewModel.stopTimer()
        val layoutParams = numberView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 0
        // The record is built and synced on Dispatchers.Default. A null record skips the sync but
        // still navigates, which happens back on the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val record = journeyTimerViewModel.createStageRecord(
                fromStageList, sceneIndex, sceneStageInfo, UserSession.uid
            )
            if (record != null) {
                sceneStageInfo.stageRecord = record
                SyncDataHelper.updateUserInfoAsync()
                SyncDataHelper.uploadRecordData(arrayOf(RecordType.TYPE_STAGE_RECORD), UserSession.uid)
            }
            // 等待关卡数据保存完成
            awaitStageSaved()
            withContext(Dispatchers.Main) {
                navigateToFinished()
            }
        }
    }

    /**
     * 展示暂停对话框
     */
    private fun showPauseDialogOf() {
        val fragmentManager = parentFragmentManager
        val dialog = PauseDialog()
        // The dialog starts with the current music and vibration switches.
        dialog.isMusicOpen = FeedbackSettings.isBgmOpen()
        dialog.isShakeOpen = FeedbackSettings.isVibratorOpen()
        dialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(code: Int, state: String) {
                PauseDialogListener(dialog, this@JourneyFillColorFragment).onResult(code, state)
                audioPlayerViewModel.resume()
            }
        })
        // Music is paused while the dialog is open and resumes after each result unless the
        // dialog's music switch turned it off; PauseDialogListener acts on the results.
        audioPlayerViewModel.pause()
        dialog.show(fragmentManager, "")
        EventTracker.trackPageView("journeypainting_pause")
    }

    /**
     * 在道具按钮处展示提示弹窗
     */
    private fun showRestartDialogOf() {
        // Posted so the button has a window position. The popup anchors at its horizontal center
        // and just below it: with a location of (40, 1000), a 150 px tool width and a 30 px
        // margin, x is 115 and y is 1180.
        binding.ivProp.post {
            if (activity != null && !requireActivity().isDestroyed) {
                val location = IntArray(2)
                binding.ivProp.getLocationInWindow(location)
                val toolWidth = resources.getDimension(R.dimen.dp_75)
                val toolMarginTop = resources.getDimension(R.dimen.dp_15)
                val paletteImage = binding.ivProp
                val startX = location[0] + (toolWidth / 2).toInt()
                val startY = (location[1] + toolWidth + toolMarginTop).toInt()
                showPopupAt(paletteImage, startX, startY)
            }
        }
    }

    /**
     * 展示重启对话框
     */
    fun showRestartDialog() {
        // Same life count as the quit dialog, but with isQuit false, so it is shown as the restart
        // form.
        val fragmentManager = parentFragmentManager
        val dialog = QuitDialog()
        dialog.isQuit = false
        dialog.actionPoint = ConfigHolder.lifeInfo().lifeCount()
        // Result 2, a life spent on a new game, opens the stage again and leaves this one.
        dialog.setResultListener(RestartDialogListener(dialog, this))
        dialog.show(fragmentManager, "")
        EventTracker.trackPageView("restart")
    }

    /**
     * 退出当前页面
     */
    fun exitActivityFrom(fromQuitDialog: Boolean) {
        // abs keeps the check working even if the system clock moves backwards. Releasing the view
        // and props before finishing stops further coloring and prop work during the finish.
        if (abs(System.currentTimeMillis() - lastExitTime.get()) > 2000) {
            lastExitTime.set(System.currentTimeMillis())
            numberView.release()
            propsViewModel.release()
            activity?.finish()
        }
    }

    /**
     * 刷新进度
     */
    private fun refreshProgressOf() {
        // Returns early once the view is gone, because callbacks can arrive during teardown.
        if (isViewDestroyed()) {
            return
        }
        val progress = viewModel.getColoredRatio()
        // 上升取整
        var ceilProgress = kotlin.math.ceil(progress).toInt()
        ceilProgress = kotlin.math.min(ceilProgress, 99)
        binding.circleProgress.setPercentage(
            kotlin.math.min(kotlin.math.max(1, ceilProgress), 95).toFloat()
        )
        binding.percentText.text = "$ceilProgress%"

        // At full progress, if no colored bitmap exists yet, the picture is saved with the view's
        // state listener. Otherwise the finish state is shown immediately.
        if (progress >= 100) {
            if (viewModel.fillColorInfo.coloredBitmap == null) {
                viewModel.saveFinishedPicture(numberView.stateListener)
            } else {
                showFinishedStateOf()
            }
        }
    }

    /**
     * 播放道具动画
     *
     * @param count 道具数量
     * @param fromMagic 是否由魔法棒触发
     */
    private fun showPropAnimOf(count: Int, fromMagic: Boolean) {
        // The prop is added to the session only when the animation ends and the view still exists.
        // The icon flies from the wand button when fromMagic is true and from the bulb button
        // otherwise.
        val container = binding.layoutPropAnim.clPropsAnimContainer
        val icon = binding.layoutPropAnim.imageView
        val tip = binding.layoutPropAnim.ivTip
        val sourceView = if (fromMagic) binding.ivMagic else binding.ivProp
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
        // The lambda lets the animator stop early once the fragment is no longer alive.
        PropAnimator(container, icon, tip, sourceView, listener) { isFragmentAlive() }
            .play(count, true, fromMagic)
    }

    /**
     * 隐藏道具提示
     */
    private fun hidePropTipOf() {
        cancelPropAnimation(binding.ivProp, binding.tvPropTip)
    }

    /**
     * 根据魔法棒使用次数刷新魔法棒状态
     */
    private fun startTimerOf() {
        // Cooldown starts once the use count reaches the remote limit for a user with neither VIP
        // nor the magic pack. For example, with a limit of 3 it starts after the third use.
        // Otherwise any running cooldown is stopped, which is how a VIP change lifts it.
        if (magicUsedCount >= RemoteConfigManager.magicLimit() && !VipManager.isVip && !PrivilegeManager.hasMagicPack) {
            startMagicCooldown()
        } else if (binding.ivMagic.isRunning()) {
            binding.ivMagic.stop()
        }
    }

    /**
     * 展示获取道具对话框（看广告或灯泡）
     */
    private fun setBoolPropOf(watchAd: Boolean) {
        // Each dialog form is shown at most once, because its flag is stored before show. Result 0
        // requests a reward ad, and result 2 opens the gem mall with placement 2 for the ad form
        // or 3 for the bulb form.
        val pref = KeyValueStore
        val key = if (watchAd) "journey_has_show_watchad" else "journey_has_show_bulb"
        if (pref.getBoolean(key, false)) {
            return
        }
        val activity = activity ?: return
        val fm = activity.supportFragmentManager ?: return
        GetPropsDialog(watchAd).apply {
            setResultListener(object : BaseDialogFragment.DialogCallback {
                override fun onResult(code: Int, state: String) {
                    if (code == 0) {
                        propsViewModel.showRewardAd(watchAd)
                    } else if (code == 2) {
                        val placement = if (watchAd) 2 else 3
                        this@JourneyFillColorFragment.context?.let { ctx ->
                            GemMallActivity.run { ctx.start(placement, false) }
                        }
                    }
                }
            })
            if (watchAd) {
                pref.putBoolean("journey_has_show_watchad", true)
            } else {
                pref.putBoolean("journey_has_show_bulb", true)
            }
            show(fm, "GetPropsDialog")
        }
    }

    /**
     * 播放关卡场景音乐
     */
    private fun loadSceneOf() {
        // Only the first music label is played. An empty list leaves the current audio untouched,
        // and the music setting is passed through to the player.
        val musicIds = viewModel.coloringEntity.labelMap.musicLabel
        if (ArrayUtils.isEmpty(musicIds)) {
            return
        }
        val musicId = musicIds[0]
        //背景音乐是否播放
        val isPlayBg = FeedbackSettings.isBgmOpen()
        activity?.let { activity ->
            audioPlayerViewModel.playByName(activity, musicId, true, isPlayBg)
            EventTracker.trackEvent("painting", "music")
        }
    }

    /**
     * 播放填色后飞向进度圈的图标动画
     */
    private fun playFlyingIcons(x: Float, y: Float) {
        // Icons start at the tap point and fly to the center of the progress ring, computed from
        // its window location plus half its size.
        val icons = flyingIconsAnimator.obtainIcons(requireContext(), x, y)
        val location = ViewLocation.locationOf(binding.circleProgress)
        val targetX = location.first.toFloat() + binding.circleProgress.width / 2.0f
        val targetY = location.second.toFloat() + binding.circleProgress.height / 2.0f
        flyingIconsAnimator.touchX = targetX
        flyingIconsAnimator.touchY = targetY
        flyingIconsAnimator.animateTo(binding.layoutAnim, 0f, icons, binding.circleProgress.width.toFloat())
    }

    /**
     * 使用工具提示（灯泡）道具
     */
    private fun showToolReminderOf() {
        // Ignored while the wand still has colors pending. A true result from tryUseBulb counts as
        // a normal use, and a false one is tracked as "ad".
        if (propsViewModel.hasPendingColors()) {
            return
        }
        ReportHelper.reportLevel2()
        propsViewModel.stopTips()
        val realPropTimes = PrivilegeManager.hasBulbPack
        val userUse = propsViewModel
            .tryUseBulb(UserSession.uid, true, realPropTimes)
        selectionAdapter.curPlanItem
        // 记录工具提示（灯泡）使用
        if (userUse) {
            toolReminderCount++
        }
        EventTracker.trackClickView(
            "journeypainting",
            "tool_reminder",
            mapOf("tool_state" to if (userUse) "normal" else "ad")
        )
    }

    /**
     * 跳转到完成页
     */
    private fun navigateToFinished() {
        // The finished fragment receives the stage and the frozen duration through its static
        // setters before navigation.
        JourneyFillColorFinishedFragment.setStageInfo(sceneStageInfo)
        JourneyFillColorFinishedFragment.setDuration(journeyTimerViewModel.elapsedMillis)
        val directions =
            JourneyFillColorFragmentDirections.actionJourneyFillColorFragmentToJourneyFillColorFinishedFragment()
        directions.arguments
        NavHelper.navigateTo(this, directions, false)
    }

    /**
     * 使用魔法棒道具
     */
    private fun showExitOf() {
        // Ignored while colors are pending. A running cooldown shows the limit tip instead. If the
        // area map is missing, the page exits and the case is recorded.
        if (propsViewModel.hasPendingColors()) {
            return
        }
        if (binding.ivMagic.isRunning()) {
            showLimitTipOf()
            return
        }
        ReportHelper.reportLevel2()
        if (viewModel.fillColorInfo.areaNumberSparseArray == null) {
            exitActivityFrom(false)
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("viewModel.fillColorInfo.areaNumberSparseArray is null"))
            return
        }
        try {
            val realPropTimes = PrivilegeManager.hasMagicPack
            // Only a real use raises the count and resets the view zoom. Any exception from the
            // call is recorded rather than thrown.
            val userUse = propsViewModel.tryAutoColor(
                selectionAdapter.data, viewModel.fillColorInfo.areaNumberSparseArray,
                selectionAdapter.curPlanItem, viewModel.fillColorInfo.totalAreaCount, UserSession.uid, realPropTimes, true
            )
            // 记录魔法棒使用
            if (userUse) {
                magicUsedCount++
                resetNumberViewOf()
            }
            EventTracker.trackClickView(
                "journeypainting",
                "tool_magic",
                mapOf("tool_state" to if (userUse) "normal" else "ad")
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 开始魔法棒冷却
     */
    fun startMagicCooldown() {
        // Starting the wand's animation marks the cooldown, which showExitOf detects through
        // isRunning.
        binding.ivMagic.start()
    }

    /**
     * 定位到当前选中颜色组的下一个未填色区域
     */
    private fun refreshTypeOf(fromProp: Boolean) {
        // Does nothing when no group is selected. Otherwise it shows the reset button, since the
        // view has jumped away from its default.
        val item = selectionAdapter.curPlanItem
        if (item != null) {
            locateNextArea(item, fromProp)
            binding.ivResetView.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the first area in areasSet iteration order that is not in coloredSet, and does nothing
     * when all are colored. A bulb is consumed only when fromProp is true, the area is new and the
     * bulb count is positive.
     */
    fun locateNextArea(planItem: PlanItem, fromProp: Boolean) {
        var areaIndex = -1
        for (element in planItem.areasSet) {
            if (!planItem.coloredSet.contains(element)) {
                areaIndex = element
                break
            }
        }
        if (areaIndex >= 0) {
            val drawNumberItem = areaNumberSparseArray.get(areaIndex)
            numberView.jumpToArea(drawNumberItem.numberLocation)
            if (lastAreaIndex != areaIndex) {
                lastAreaIndex = areaIndex
                if (fromProp) {
                    if (UserSession.bulbCount > 0) {
                        PropsRepository.consumeBulbProp(propsViewModel.userId, UserSession.uid)
                        propsViewModel.refreshBulbCount()
                    }
                }
            }
        }
    }

    /**
     * 展示魔法棒次数限制提示
     */
    fun showLimitTipOf() {
        // The first time, the limit dialog is shown once, and only if the fragment is added. After
        // that a toast appears, with a separate message when the limit is exactly 1.
        if (!KeyValueStore.getBoolean("journey_has_show_magic_limit", false)) {
            val dialog: BaseDialogFragment = MagicLimitDialog()
            if (isAdded) {
                KeyValueStore.putBoolean("journey_has_show_magic_limit", true)
                dialog.show(parentFragmentManager, "")
                return
            }
        }
        if (RemoteConfigManager.magicLimit() == 1L) {
            ToastUtils.showShort(R.string.magic_limit_tip_once)
        } else {
            ToastUtils.showShort(R.string.magic_limit_tip, RemoteConfigManager.magicLimit())
        }
    }

    private suspend fun awaitStageSaved() {
        // createStageRecord stored the record before this runs; nothing is left to wait for.
    }

    /**
     * Delivered on the main thread. It re-evaluates the wand cooldown only once a coloring entity
     * is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipEvent(vipEvent: VipEvent) {
        if (viewModel.hasColoringEntity() && isFragmentAlive()) {
            startTimerOf()
        }
    }

    fun applyFillColorInfoOf(info: FillColorInfo) {
        // Change animations are turned off so progress updates to an item do not flash it.
        val itemAnimator = binding.rvSelection.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        binding.rvSelection.layoutManager =
            CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val decoration = ColorListDecoration()
        binding.rvSelection.addItemDecoration(decoration)
        binding.rvSelection.adapter = selectionAdapter
        selectionAdapter.setList(viewModel.getUnfinishedPlanItems())
        // Taps are ignored while the wand has colors pending. Otherwise the tapped group is
        // selected in the number view.
        selectionAdapter.setOnItemClickListener { adapter, _, position ->
            if (propsViewModel.hasPendingColors()) {
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as PlanItem
            numberView.selectColorGroup(item, false)
        }
    }

}
