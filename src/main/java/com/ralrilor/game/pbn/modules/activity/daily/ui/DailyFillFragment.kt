/*
 * Drives one timed colouring attempt through the LiveData of three view models. The colouring view
 * model loads the picture and tracks progress, PropsViewModel runs auto colouring, and
 * DailyFillViewModel sells props and reports results. A successful download starts a tick, once a
 * second, on a main-thread Handler, measured with SystemClock.elapsedRealtime. Finishing the
 * picture, giving up and running out all call endTime, which sets ended, stops the tick and
 * cancels auto colouring.
 */
package com.ralrilor.game.pbn.modules.activity.daily.ui

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.sync.BitmapBackgroundDrawer
import app.sync.ChallengeFailDialog
import app.sync.ChallengeResultEvent
import app.sync.Clock
import app.sync.DailyChallengeRepository
import app.sync.DailyFillViewModel
import app.sync.EventBus2
import app.sync.FileSources
import app.sync.GemRewardManager
import app.sync.IconResources
import app.sync.NavHelper
import app.sync.PropsViewModel
import app.sync.ResourceStringProvider
import app.sync.SettingsHelper
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.getEntityProgress
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentDailyFillBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorSelectionAdapter
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ColoringExitDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.widget.CenterLayoutManager
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionItemDecoration
import kotlin.math.max

/**
 * The daily challenge's colouring screen, FillColorActivity's "activity" start (myColoringFragment):
 * the challenge's picture (FillColorActivity.activityBean, handed on by DailyChallengeDetailActivity)
 * against its limit time, counted from the moment the picture shows; the two props are
 * bought per use through the prop dialog. A finished picture reports the win and goes to the
 * finished screen; giving up or running out reports the fail. Either way the detail screen hears
 * ChallengeResultEvent.
 */
class DailyFillFragment : BaseFillColorFragment<FragmentDailyFillBinding>(FragmentDailyFillBinding::inflate) {

    private val dailyViewModel by viewModels<DailyFillViewModel>()
    private val propsViewModel by viewModels<PropsViewModel>()
    private val numberView: FillColorNumberView by lazy { binding.numberView }
    private val planAdapter = FillColorSelectionAdapter()
    /**
     * This is read lazily and with !!. initView and observeData return early when
     * FillColorActivity.activityBean is null, so later uses find it set.
     */
    private val activityBean by lazy { FillColorActivity.activityBean!! }

    /**
     * Runs the tick on the main thread, where the views it updates live. endTime and onDestroy
     * remove pending ticks from it.
     */
    private val clock = Handler(Looper.getMainLooper())

    /** SystemClock.elapsedRealtime() when the time started; 0 until the picture shows. */
    private var startTime = 0L
    /**
     * Set when progress first reaches 100, so the record and the finished picture are saved once,
     * however many further progress refreshes come.
     */
    private var completed = false
    /**
     * Set by endTime. Once it is true, the tick stops, and onFinished, showGiveUpDialog and
     * offerProp return at once.
     */
    private var ended = false

    /**
     * Enabled from the start, so back opens the give-up dialog instead of leaving the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showGiveUpDialog()
        }
    }

    override fun initView() {
        // The fragment is the lifecycle owner, so the callback acts only while the fragment is
        // started and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        bindTipText(binding.loadingLayout.tvTipsContent)
        // Without a picture or a challenge there is nothing to time, so the activity closes before
        // any download starts. observeData makes the same check.
        if (!viewModel.hasColoringEntity() || FillColorActivity.activityBean == null) {
            activity?.finish()
            return
        }
        updateLoadingInfo(viewModel.coloringEntity, binding.loadingLayout.tvLoadingFrom, binding.loadingLayout.ivLoadView)
        viewModel.prepareResAsync(viewModel.coloringEntity)
        bindFillView(numberView)
    }

    override fun initListeners() {
        ViewArrayUtils.setClickListener(
            binding.imageFirst, binding.loadingLayout.ivLoadingBack, binding.imageSecond, binding.imageThird,
            binding.loadErrorLayout.tvRetry
        ) { view ->
            when (view.id) {
                R.id.image_view_4, R.id.iv_loading_back -> showGiveUpDialog()
                // 0 magic, 1 reminder; the dialog shows the time left
                R.id.image_second -> offerProp(0)
                R.id.image_third -> offerProp(1)
                // A retry only restarts the download. The clock has not started yet, since it
                // starts only on STATE_SUCCESS.
                R.id.tv_retry -> viewModel.prepareResAsync(viewModel.coloringEntity)
            }
        }
    }

    override fun observeData() {
        if (!viewModel.hasColoringEntity() || FillColorActivity.activityBean == null) return
        viewModel.downloadInfoLiveData.observe(this) { info ->
            binding.contentLayout.visibility = if (info.state == DownloadInfo.STATE_SUCCESS) View.VISIBLE else View.INVISIBLE
            binding.loadingLayout.clLoading.visibility = if (info.state == DownloadInfo.STATE_START || info.state == DownloadInfo.STATE_UPDATE_PROGRESS) View.VISIBLE else View.GONE
            binding.loadErrorLayout.clLoadError.visibility = if (info.state == DownloadInfo.STATE_FAIL) View.VISIBLE else View.GONE
            when (info.state) {
                DownloadInfo.STATE_UPDATE_PROGRESS -> binding.loadingLayout.pbLoading.progress = info.progress
                // Success can arrive again after a retry; startTime ignores it once the clock is
                // running.
                DownloadInfo.STATE_SUCCESS -> startTime()
                DownloadInfo.STATE_FAIL -> downloadResFail(info.exception, binding.loadErrorLayout.tvLoadError, binding.loadErrorLayout.ivLoadError)
            }
        }
        viewModel.fillColorInfoLiveData.observe(this) { showFillColorInfo(it) }
        propsViewModel.autoColorInfoLive.observe(this) { numberView.enqueueColorArea(it.floatArray, false) }
        // A value of 1 runs the magic prop and 2 runs the reminder; any other value is ignored.
        dailyViewModel.propsState.observe(this) { state ->
            when (state) {
                1 -> useMagic()
                2 -> useReminder()
            }
        }
        // Answers challengeSuc. Success pays the win out locally, and a false result only shows
        // the network hint. In both cases the event is posted and the finished screen opens.
        dailyViewModel.challengeResult.observe(this) { success ->
            if (success) {
                recordWin()
            } else {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.net_error_hint))
            }
            EventBus2.post(ChallengeResultEvent())
            NavHelper.navigateTo(this, DailyFillFragmentDirections.toFillColorFinished().setFromActivity(true), false)
        }
        // A paid retry after running out: the picture starts again from empty
        dailyViewModel.rechallenge.observe(this) { dailyViewModel.deleteRecord(viewModel.coloringEntity, true) }
        // Fires once the record is deleted. The same challenge opens again in a new
        // FillColorActivity with the "activity" start and this bean, and then the current activity
        // closes.
        dailyViewModel.deleteRecord.observe(this) {
            val activity = activity ?: return@observe
            val bean = activityBean
            FillColorActivity.run { activity.start2(viewModel.coloringEntity, "activity", bean) }
            activity.finish()
        }
    }

    private fun showFillColorInfo(info: FillColorInfo) {
        numberView.setFillColorInfo(info)
        numberView.setImage(FileSources.fromPath(info.originFilePath))
        numberView.setMaxScale(2.5f)
        val shaders = IconResources.iconResIds
        // The stored shader index is kept only if it is a valid index of iconResIds. For example,
        // a stored 7 with five shaders falls back to 0.
        val position = KeyValueStore.getInt("shader_res_position").takeIf { it in shaders.indices } ?: 0
        numberView.setBackgroundDrawnner(BitmapBackgroundDrawer(BitmapFactory.decodeResource(resources, shaders[position])))
        numberView.setPanLimit(3)
        numberView.setVibrator(SettingsHelper.isVibrateOn())
        refreshProgress()
        numberView.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            override fun onAreaTapped(x: Float, y: Float) {}

            // A coloured region updates its number's progress in the list and is recorded in the
            // view model. The refresh may then trigger the save at 100% in refreshProgress.
            override fun onAreaColored(index: Int) {
                planAdapter.updateSelectProgress(index)
                viewModel.recordFilledRegion(index)
                refreshProgress()
            }

            override fun onFinished() {
                // The ended check drops a finish that comes after a timeout or a give-up. endTime
                // runs before challengeSuc, so the tick cannot run out while the result is
                // pending.
                if (isViewDestroyed() || ended) return
                endTime()
                dailyViewModel.challengeSuc(activityBean, viewModel.coloringEntity)
            }

            override fun onGroupChanged(group: Int) {
                planAdapter.updateSelection(binding.recyclerList, group, propsViewModel.hasPendingColors())
            }
        })
        (binding.recyclerList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.recyclerList.layoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recyclerList.addItemDecoration(SelectionItemDecoration())
        binding.recyclerList.adapter = planAdapter
        planAdapter.setList(viewModel.getUnfinishedPlanItems())
        // The list holds getUnfinishedPlanItems' items. A tap selects that colour group unless
        // auto colouring is still in progress.
        planAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!propsViewModel.hasPendingColors()) numberView.selectColorGroup(adapter.data[position] as PlanItem, false)
            }
        })
        planAdapter.updateSelection(binding.recyclerList, info.curSelectGroupIndex, false)
    }

    private fun refreshProgress() {
        if (isViewDestroyed()) return
        // One value drives both the ring and the text, and the save below runs the first time it
        // reaches 100.
        val percentage = viewModel.getColoredProgress()
        binding.progressCircle.setPercentage(percentage.toFloat())
        binding.textFirst.text = "$percentage%"
        // The finished picture is saved first; its callback is the listener's onFinished
        if (percentage >= 100 && !completed) {
            completed = true
            viewModel.getColorRecord()?.let { viewModel.saveColorRecord(it, true) }
            viewModel.saveFinishedPicture(numberView.stateListener)
        }
    }

    /** Once a second: the time left on the clock, the seconds used to the view model, the fail at the limit. */
    private val tick = object : Runnable {
        override fun run() {
            if (ended || isViewDestroyed()) return
            // Elapsed real time keeps counting through sleep and ignores wall-clock changes, so
            // changing the device clock does not change the time used.
            val used = SystemClock.elapsedRealtime() - startTime
            // Whole seconds, floored: 2999 ms used reports 2.
            dailyViewModel.onSecondsTick(used / 1000)
            // With a limitTime of 60000 and 59500 used, the clock shows 500 ms left. A use past
            // the limit shows 0 rather than a negative time.
            binding.timerChronometer.text = DailyChallengeRepository.formatTime(max(0L, activityBean.limitTime - used))
            // At or past the limit, the fail path runs instead of another tick; otherwise the next
            // check comes a second later. At 60000 used of 60000, the time is up.
            if (used >= activityBean.limitTime) onTimeOut() else clock.postDelayed(this, 1000)
        }
    }

    private fun startTime() {
        // Runs once. A later STATE_SUCCESS, or a call after the end, leaves the clock as it is.
        if (startTime != 0L || ended) return
        startTime = SystemClock.elapsedRealtime()
        // Runs at once so that the clock text shows before the first second passes.
        tick.run()
    }

    private fun endTime() {
        ended = true
        clock.removeCallbacks(tick)
        // Cancelling auto colouring stops colour steps from arriving after the end.
        propsViewModel.cancelAutoColorStep()
    }

    private fun offerProp(propType: Int) {
        val activity = activity ?: return
        // Props are offered only while the clock runs and no auto colouring is in progress. The
        // current clock text and the challenge uid go with the request.
        if (ended || startTime == 0L || propsViewModel.hasPendingColors()) return
        dailyViewModel.getProps(activity, propType, binding.timerChronometer.text.toString(), activityBean.uid)
    }

    /** Colours the unfilled regions from the chosen number on, as the magic prop does on the ordinary screen. */
    private fun useMagic() {
        val info = viewModel.fillColorInfo
        propsViewModel.startAutoColoring(planAdapter.data, info.areaNumberSparseArray, planAdapter.curPlanItem, info.totalAreaCount)
    }

    /** Moves the picture to the first unfilled region of the chosen number. */
    private fun useReminder() {
        val item = planAdapter.curPlanItem ?: return
        // Finds the first region of the current number that is not yet coloured. With no current
        // number, or no region left, nothing moves.
        val area = item.areasSet.firstOrNull { !item.coloredSet.contains(it) } ?: return
        numberView.jumpToArea(viewModel.fillColorInfo.areaNumberSparseArray.get(area).numberLocation)
    }

    private fun showGiveUpDialog() {
        if (ended) return
        val dialog = ColoringExitDialog()
        dialog.processStr = "${viewModel.coloringLiveData.value?.getEntityProgress() ?: 0}%"
        dialog.setResultListener { code, _ ->
            if (code == 0) {
                reportFail()
                activity?.finish()
            }
        }
        dialog.show(parentFragmentManager, "ColoringExitDialog")
    }

    /** Out of time: the fail is reported, and the fail dialog offers a retry (an ad or gems) or the way out. */
    private fun onTimeOut() {
        // Reporting comes first and ends the clock, so the dialog opens on a stopped attempt.
        reportFail()
        val dialog = ChallengeFailDialog()
        dialog.challengeDay = DailyChallengeRepository.getUserInfo().passTimes
        dialog.source = activityBean.uid
        dialog.setResultListener { code, _ ->
            when (code) {
                1 -> dailyViewModel.registerRechallengeListener()
                2 -> dailyViewModel.deleteRecord(viewModel.coloringEntity, true)
                else -> activity?.finish()
            }
        }
        dialog.show(parentFragmentManager, "ChallengeFailDialog")
    }

    private fun reportFail() {
        endTime()
        dailyViewModel.challengeFail(activityBean.uid, viewModel.coloringEntity.coloringId)
        // The fail is also recorded at the current time, and ChallengeResultEvent is posted, as it
        // is for a win.
        DailyChallengeRepository.recordLogin(Clock.now())
        EventBus2.post(ChallengeResultEvent())
    }

    /** The day's first win brings the challenge's rewards. */
    private fun recordWin() {
        val now = Clock.now()
        // isRewardedOn guards the payout. A second win on a day already rewarded skips the gems,
        // magic and props and only records the win.
        if (!DailyChallengeRepository.getUserInfo().isRewardedOn(now)) {
            GemRewardManager.addEventGems(UserSession.uid, activityBean.gems, activityBean.uid, now)
            UserSession.update {
                it.magic += activityBean.magic
                it.point += activityBean.props
            }
            DailyChallengeRepository.updateTimestamp(now)
        }
        DailyChallengeRepository.recordWin(now)
    }

    override fun onDestroy() {
        // The handler outlives the view, so a pending tick is removed before the picture view is
        // released.
        clock.removeCallbacks(tick)
        // Errors from releasing the picture view are ignored, so super.onDestroy still runs.
        try {
            numberView.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }
}
