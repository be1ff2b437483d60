/*
 * Shows one time-limited puzzle event and walks the user through colouring its daily drawings and
 * then its final drawing. The puzzle id from the launch intent is passed to the view model. Each
 * emitted detail is stored in detailBean and drawn into the header, progress, rewards and the
 * two-column list. List taps and the fill button are first checked against currentDay, then handed
 * to the view model. When the view model reports an unlock position, the fill-colour screen opens
 * through the shared result launcher. Its result marks a piece complete, syncs puzzle records and
 * can start the reward animation, whose own result code rebuilds the piece shader.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityPuzzleBinding
import com.ralrilor.game.pbn.modules.puzzle.http.DailyDrawingInfo
import com.ralrilor.game.pbn.modules.puzzle.http.PuzzleDetailResponse
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import app.sync.BaseBindingActivity
import app.sync.ColorUtils
import app.sync.getUnlockType
import app.sync.DateUtils as DateFormatUtils
import app.sync.EventTracker
import app.sync.ImageLoader
import app.sync.LoadingDialog
import app.sync.Logger
import app.sync.PuzzleColorAdapter
import app.sync.PuzzleViewModel
import app.sync.RecordType
import app.sync.ResourceStringProvider
import app.sync.ChallengeRuleDialog
import app.sync.SyncDataHelper
import app.sync.Clock as TimeProvider
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.ViewLocation
import app.sync.loadImg
import app.sync.loadImgIntoTarget

/**
 * initView must register the launcher before the activity starts, and it sets up the observers
 * before readIntentExtras requests the detail.
 */
class PuzzleDetailActivity : BaseBindingActivity<ActivityPuzzleBinding>(ActivityPuzzleBinding::inflate) {

    private val viewModel by viewModels<PuzzleViewModel>()
    /**
     * Used for both PuzzleFillColorActivity and PuzzleRewardAnimActivity, so the single callback
     * in registerResultLauncher tells them apart by result code.
     */
    private lateinit var puzzleFillColorLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned only by the puzzle-detail observer. currentDay, handleFillResult, openFillColor and
     * the fill button read it directly and throw if no detail has arrived yet; only
     * onColoringResult checks isInitialized first.
     */
    private lateinit var detailBean: PuzzleDetailResponse
    private var loadingDialog: LoadingDialog? = null

    private val adapter: PuzzleColorAdapter by lazy {
        PuzzleColorAdapter()
    }

    /**
     * Stays empty when the intent has no id; readIntentExtras then finishes the screen and the
     * reload button does nothing.
     */
    private var puzzleId: String = ""

    private var puzzleName: String = ""

    /**
     * Returns 0 before startTime and -1 after endTime; otherwise it returns the 1-based day, which
     * is whole days elapsed (86,400,000 ms each, rounded down) plus one. Example: 36 hours after
     * start gives 1 + 1 = day 2; exactly at endTime the value is still a day number, because only
     * now > endTime gives -1.
     */
    private val currentDay: Int
        get() {
            val now = TimeProvider.currentTimeMillis()
            return when {
                now < detailBean.startTime -> 0
                now > detailBean.endTime -> -1
                else -> {
                    ((now - detailBean.startTime) / (24 * 60 * 60 * 1000)).toInt() + 1
                }
            }
        }

    /**
     * Dismiss the loading dialog if it has been created.
     */
    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Makes the page-view event fire only for the first detail emission; later emissions, such as
     * after a reload, skip it.
     */
    private var statsLogged = false

    /**
     * Build a progress text with the completed count and the total in different colors.
     */
    private fun buildProgressText(completedText: String): SpannableString {
        // Reads progressBar.max, so updateProgress sets max before calling this. Example "3/7":
        // the first colour spans [0,1), covering "3", and the second spans [1,3), covering "/7".
        val text = "$completedText/${binding.progressBar.max}"
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_18EECE)),
                0,
                completedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_ffe67d)),
                completedText.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Register activity result launcher for puzzle fill color flow,
     * handling reward animation and sync after a completed fill.
     */
    private fun registerResultLauncher() {
        puzzleFillColorLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.data == null) return@registerForActivityResult
            try {
                // RESULT_OK carries the coloured piece indices; after handling it, the current
                // user's puzzle records are synced.
                if (result.resultCode == Activity.RESULT_OK) {
                    handleFillResult(result)
                    val users = arrayOf(RecordType.TYPE_PUZZLE_RECORD)
                    SyncDataHelper.syncData(users, UserSession.uid)
                } else if (result.resultCode == PuzzleRewardAnimActivity.getRewardResultCode()) {
                    binding.puzzleView.buildPieceShader()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** Configure the drawing RecyclerView layout, adapter and click listener. */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL)
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        binding.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            val currentDay = this@PuzzleDetailActivity.currentDay
            // position is 0-based and currentDay is 1-based, so position + 1 <= currentDay admits
            // every drawing up to today. Example: on day 3, positions 0–2 respond and position 3
            // shows the next-day toast. A completed drawing only shows a toast, but the tap is
            // still tracked.
            when {
                currentDay == 0 -> ToastUtils.showShort(R.string.tips_no_clock)

                currentDay < 0 -> ToastUtils.showShort(R.string.tips_clock_over)

                position + 1 <= currentDay -> {
                    val drawingInfo = adapter.getItem(position) as DailyDrawingInfo
                    if (drawingInfo.isComplete) {
                        ToastUtils.showShort(R.string.already_coloring)
                    } else {
                        // Only hands the selection to the view model; the fill screen opens when
                        // getUnlockResult later emits a position.
                        viewModel.onDrawingSelected(this@PuzzleDetailActivity, position)
                    }
                    trackPaintItem(drawingInfo)
                }

                else -> ToastUtils.showShort(R.string.tips_next_day)
            }
        }
    }

    /** Listen to scroll changes and gradually update header UI elements. */
    private fun setupScrollListener() {
        binding.nestedScrollLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            Logger.d("scrollX is $scrollX scrollY is $scrollY oldScrollX is $oldScrollX oldScrollY is $oldScrollY")
            // A zero container height would make the division below meaningless, so nothing
            // updates until layout has measured it.
            if (isActivityAlive() && binding.constraintContainer.height != 0) {
                val constraintHeight = binding.constraintContainer.height
                // Fraction of the header scrolled past, capped at 1. Example: height 400 and
                // scrollY 100 give 0.25, so the title colour is a quarter of the way from white to
                // dark grey.
                val alpha = if (scrollY < constraintHeight) {
                    kotlin.math.abs(scrollY) / constraintHeight.toFloat()
                } else 1f
                val evaluate = ColorUtils.interpolateColor(
                    alpha,
                    getColor(com.talvirio.sdk.R.color.white),
                    getColor(R.color.color_4b4b4b)
                )
                binding.tvTitle.setTextColor(evaluate)
                binding.overlayView.alpha = alpha
                binding.dividerView.alpha = alpha

                // The icons switch to their dark versions as soon as any scroll happens, not in
                // proportion to alpha.
                if (alpha > 0f) {
                    binding.bottomImage.setImageResource(R.drawable.puzzle_close_black)
                    binding.ivAbout.setImageResource(R.drawable.puzzle_info_black)
                } else {
                    binding.bottomImage.setImageResource(R.drawable.puzzle_close_white)
                    binding.ivAbout.setImageResource(R.drawable.puzzle_info_white)
                }
            }
        })
    }

    /** Track analytics event when a drawing item is clicked for painting. */
    private fun trackPaintItem(drawingInfo: DailyDrawingInfo) {
        // paint_state is "finished" for completed drawings and "undo" otherwise.
        val params = mapOf(
            "paint_state" to if (drawingInfo.isComplete) "finished" else "undo",
            "paint_id" to drawingInfo.drawingInfo.id,
            "paint_price" to drawingInfo.drawingInfo.getUnlockType()
        )
        EventTracker.instance.trackClickView("clock", "paint_item", params)
    }

    private fun observeViewModel() {
        viewModel.getLoadingState().observe(this) { updateLoadState(it) }
        viewModel.getPuzzleDetailLiveData().observe(this) {
            detailBean = it
            // The info icon appears only when there is a rules description to show.
            binding.ivAbout.visibility = if (it.description.isNotEmpty()) View.VISIBLE else View.GONE

            bindDetail(it)

            if (!statsLogged) {          // ← guard: run once only
                statsLogged = true
                val completedCount = it.dailyDrawingList.count { drawing -> drawing.isComplete }
                EventTracker.instance.trackPageView(
                    "clock",
                    eventProperty = mapOf("fragment_amount" to completedCount)
                )
            }
        }
        // -1 means there is no position to open.
        viewModel.getUnlockResult().observe(this) { position ->
            if (position != -1) {
                openFillColor(position)
            }
        }
        viewModel.getErrorCode().observe(this) {
            // Only these two error codes close the screen; other codes leave it open.
            if (it == 20201 || it == 20204) {
                finish()
            }
        }
    }

    /**
     * Handle the result returned from the fill color activity,
     * update puzzle state by marking the specified piece as completed.
     */
    private fun onColoringResult(finishClockIndex: Int) {
        // If a result arrives before any detail has been stored, the screen closes and a non-fatal
        // report is recorded.
        if (!::detailBean.isInitialized) {
            finish()
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("detailBean.isInitialized"))
            return
        }
        // Any index at or past the end of the daily list means the final drawing. This matches
        // openFillColor and the fill button, which both use list size for it.
        if (finishClockIndex >= detailBean.dailyDrawingList.size) {
            detailBean.finalDrawing.isComplete = true
            bindPuzzleImage(detailBean)
            setRewardState(true)
        } else {
            // Marks the daily drawing, redraws its row and recounts. The progress section hides
            // once every daily drawing is done, which reveals the fill button.
            detailBean.dailyDrawingList[finishClockIndex].isComplete = true
            adapter.notifyItemChanged(finishClockIndex)

            val completedCount = detailBean.dailyDrawingList.count { it.isComplete }
            updateProgress(completedCount, detailBean.dailyDrawingList.size)
            setProgressVisible(completedCount < detailBean.dailyDrawingList.size)
        }
    }

    /**
     * Needs a non-empty puzzleId; without one the screen finishes before any request is made.
     */
    private fun readIntentExtras() {
        puzzleId = intent.getStringExtra("puzzleId") ?: ""
        puzzleName = intent.getStringExtra("puzzleName") ?: ""
        if (puzzleId.isEmpty()) {
            finish()
            return
        }
        // The title comes from the intent, so it shows before the detail loads.
        binding.tvTitle.text = puzzleName
        viewModel.getPuzzleDetail(puzzleId)
    }

    /**
     * Toggle reward state in the header UI and update related
     * text and button visibility accordingly.
     */
    private fun setRewardState(isFinalReward: Boolean) {
        // When the final reward is complete, the button is disabled and shows the get_reward text,
        // the reward panel hides and the got-reward label shows. Otherwise the reverse applies.
        binding.tvFillcolor.isEnabled = !isFinalReward
        binding.tvFillcolor.text = ResourceStringProvider.getString(if (isFinalReward) R.string.get_reward else R.string.limited_puzzle_details)
        binding.llPuzzleReward.visibility = if (isFinalReward) View.GONE else View.VISIBLE
        binding.tvGotReward.visibility = if (isFinalReward) View.VISIBLE else View.GONE
    }

    /**
     * Toggle the progress section visibility in the header UI,
     * and hide or show the fill color button in the opposite way.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        // The progress group and the fill button are always shown one at a time, never together.
        binding.gpProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvFillcolor.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Display the reward counts (gems, magic and props)
     * in the UI with corresponding icons and texts.
     */
    private fun bindRewardCounts(cmkCount: Int, magicCount: Int, propCount: Int) {
        // Each reward appears as "X<count>" only when its count is positive.
        if (cmkCount > 0) {
            binding.ivGems.visibility = View.VISIBLE
            binding.tvGems.visibility = View.VISIBLE
            binding.tvGems.text = ("X$cmkCount")
        } else {
            binding.ivGems.visibility = View.GONE
            binding.tvGems.visibility = View.GONE
        }
        if (magicCount > 0) {
            binding.ivMagic.visibility = View.VISIBLE
            binding.tvMagic.visibility = View.VISIBLE
            binding.tvMagic.text = ("X$magicCount")
        } else {
            binding.ivMagic.visibility = View.GONE
            binding.tvMagic.visibility = View.GONE
        }
        if (propCount > 0) {
            binding.ivProps.visibility = View.VISIBLE
            binding.tvProps.visibility = View.VISIBLE
            binding.tvProps.text = ("X$propCount")
        } else {
            binding.ivProps.visibility = View.GONE
            binding.tvProps.visibility = View.GONE
        }
        // When no count is positive, the reward label gives way to the not-get label.
        if (cmkCount <= 0 && magicCount <= 0 && propCount <= 0) {
            binding.tvReward.visibility = View.GONE
            binding.tvNotGet.visibility = View.VISIBLE
        } else {
            binding.tvNotGet.visibility = View.GONE
            binding.tvReward.visibility = View.VISIBLE
        }
    }


    /**
     * Bind the puzzle image view based on the completion status of the drawings,
     * showing either the image slicing view or the auto-rewarding image.
     */
    private fun bindPuzzleImage(detail: PuzzleDetailResponse) {
        // Once the final drawing is complete, the sliced puzzle view is hidden but keeps its space
        // (INVISIBLE). The canvas then loads the finish banner, center-cropped, and falls back to
        // afterRewardBannerUrl if that load fails.
        if (detail.finalDrawing.isComplete) {
            binding.puzzleView.visibility = View.INVISIBLE
            binding.ivCanvas.visibility = View.VISIBLE
            binding.ivCanvas.loadImgIntoTarget(
                config = {
                    load(detail.finishRewardBannerUrl)
                    transformations.add(CenterCrop())
                    crossFade(true)
                },
                onResourceReady = {
                    binding.ivCanvas.setImageDrawable(it)
                },
                onLoadFailed = {
                    binding.ivCanvas.loadImg { load(detail.afterRewardBannerUrl) }
                },
            )
        } else {
            val completedCount = detail.dailyDrawingList.count { it.isComplete }
            // All daily pieces done but the final drawing not yet coloured switches the puzzle
            // view to its result display.
            if (completedCount == detail.dailyDrawingList.size) {
                binding.puzzleView.enableResultDisplay()
            }
            binding.puzzleView.visibility = View.VISIBLE
            binding.ivCanvas.visibility = View.GONE
        }
    }

    /**
     * Bind full puzzle details into the UI including time range,
     * puzzle image, progress and rewards.
     */
    private fun bindDetail(detail: PuzzleDetailResponse) {
        val start = DateFormatUtils.format(detail.startTime, "yyyy.MM.dd")
        val end = DateFormatUtils.format(detail.endTime, "MM.dd")
        binding.timeText.text = ResourceStringProvider.getString(R.string.activity_dates, "$start-$end")

        // A completed final drawing counts as the full list, regardless of the daily flags.
        val completed = if (detail.finalDrawing.isComplete) {
            detail.dailyDrawingList.size
        } else {
            detail.dailyDrawingList.count { it.isComplete }
        }
        bindPuzzleImage(detail)
        // The piece index is 0-based, so it is -1 when nothing is complete. Example: 3 completed
        // gives index 2.
        binding.puzzleView.pieceIndex = completed - 1
        binding.puzzleView.loadImages(detail.afterRewardBannerUrl, detail.beforeRewardBannerUrl, detail.afterRewardBannerUrl)

        updateProgress(completed, detail.dailyDrawingList.size)
        val rewardInfo = detail.finalDrawing.rewardInfo
        bindRewardCounts(rewardInfo.stoneCount, rewardInfo.magicPropCount, rewardInfo.tipPropCount)
        setProgressVisible(completed < detail.dailyDrawingList.size)
        setRewardState(detail.finalDrawing.isComplete)
        // Set before setList so the rows bind against today's day number.
        adapter.currentDay = currentDay
        adapter.setList(detail.dailyDrawingList)
    }

    /**
     * Update puzzle progress info in the UI including
     * progress bar, completed count text and progress text style.
     */
    private fun updateProgress(completedCount: Int, totalCount: Int) {
        // Max is set before progress, so the new progress is not clamped to an old, smaller max;
        // buildProgressText also reads this max.
        binding.progressBar.max = totalCount
        binding.tvProgress.text =
            if (completedCount < totalCount) {
                ResourceStringProvider.getString(R.string.last_clock_to_finished, completedCount)
            } else {
                ResourceStringProvider.getString(R.string.finish_all_clock)
            }
        binding.progressBar.progress = completedCount
        binding.tvPercentage.text = buildProgressText(completedCount.toString())
    }

    /** Lazily create and show loading dialog during puzzle detail request. */
    private fun showLoading() {
        // The dialog is built once and reused for each loading state; it is shown only while the
        // activity is alive.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog().apply {
                message = ResourceStringProvider.getString(R.string.str_loading)
                cancelableOnTouch = true
            }
        }
        if (isActivityAlive()) {
            loadingDialog?.show(supportFragmentManager, "")
        }
    }

    /**
     * Refresh the screen based on the current load state,
     * toggling error page, title and loading dialog visibility.
     */
    private fun updateLoadState(state: Int) {
        // State 1 shows the loading dialog, 2 hides it, and 3 hides it and shows the error page
        // instead of the title. Any other value changes nothing.
        when (state) {
            1 -> {
                binding.layoutError.root.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                showLoading()
            }

            2 -> {
                binding.layoutError.root.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                dismissLoading()
            }

            3 -> {
                binding.layoutError.root.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                dismissLoading()
            }
        }
    }

    /**
     * Process activity result from fill color flow,
     * update the progress and start the reward animation if conditions are met.
     */
    private fun handleFillResult(result: ActivityResult) {
        // Non-null because the launcher callback returns early when data is missing; both indices
        // default to 0 when absent.
        val data = result.data!!
        val position = data.getIntExtra("puzzleIndex", 0)
        val finishClockIndex = data.getIntExtra("coloringIndex", 0)
        onColoringResult(finishClockIndex)
        // Completing the final drawing, index at or past list size, updates the screen but starts
        // no reward animation.
        if (position >= detailBean.dailyDrawingList.size) return

        // Scrolls to the top first, so the on-screen location measured next matches the header's
        // resting position.
        binding.nestedScrollLayout.scrollTo(0, 0)

        val bannerUrl = detailBean.afterRewardBannerUrl
        val halfW = binding.puzzleView.width / 2
        val halfH = binding.puzzleView.height / 2

        val (centerX, centerY) = ViewLocation.locationOf(binding.puzzleView).let { (x, y) -> x + halfW to y + halfH }
        // Sets the animation start point: 1 is the right-edge middle, 2 the bottom-edge middle, 3
        // the bottom-right corner, and any other value the center. Example: a 400x300 view at
        // (100,200) has its center at (300,350), so position 3 starts at (500,500).
        val (startX, startY) = when (position) {
            1 -> centerX + halfW to centerY
            2 -> centerX to centerY + halfH
            3 -> centerX + halfW to centerY + halfH
            else -> centerX to centerY
        }

        // Goes through the same launcher, so the animation's reward result code returns to
        // registerResultLauncher.
        puzzleFillColorLauncher.launch(
            PuzzleRewardAnimActivity.run { this@PuzzleDetailActivity.createIntent(
                bannerUrl,
                position,
                startX,
                startY,
                halfW
            ) }
        )
        overridePendingTransition(R.anim.activity_in, 0)
    }

    /**
     * Registers the launcher and observers before readIntentExtras starts the detail request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        registerResultLauncher()
        setupRecyclerView()
        observeViewModel()
        readIntentExtras()
        setupScrollListener()
    }

    /**
     * Open the fill color screen for the specified piece index,
     * show a toast if the network is unavailable, and update the list if needed.
     */
    private fun openFillColor(position: Int) {
        // Without a connection, nothing is launched; the toast text has its line breaks removed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", ""))
            return
        }
        // Positions inside the daily list pick that drawing; any larger position picks the final
        // drawing.
        val bean = if (position < detailBean.dailyDrawingList.size) {
            detailBean.dailyDrawingList[position]
        } else {
            detailBean.finalDrawing
        }
        // Refreshes the daily row whose isUnlock is 0 before the fill screen opens.
        if (position < detailBean.dailyDrawingList.size && bean.isUnlock == 0) {
            adapter.notifyItemChanged(position)
        }
        puzzleFillColorLauncher.launch(
            PuzzleFillColorActivity.run { this@PuzzleDetailActivity.createIntent(
                bean,
                puzzleId,
                position,
                binding.puzzleView.pieceIndex
            ) }
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        // One listener serves all four views and picks the action by view id.
        ViewArrayUtils.setOnClickListener(
            binding.bottomImage,
            binding.ivAbout,
            binding.tvFillcolor,
            binding.layoutError.reLoadBtn
        ) { view ->
            when (view.id) {
                R.id.bottomImage -> finish()

                R.id.ivAbout -> {
                    val bean = viewModel.getPuzzleDetailLiveData().value
                    val reason = bean?.description
                    if (reason.isNullOrEmpty()) return@setOnClickListener
                    val ruleDialogFragment = ChallengeRuleDialog()
                    // Literal backslash-n sequences in the description become real line breaks.
                    ruleDialogFragment.content = (reason.replace("\\n", "\n"))
                    ruleDialogFragment.show(supportFragmentManager, "")
                    EventTracker.instance.trackPageView("clockrule")
                }

                R.id.tvFillcolor -> {
                    // Blocks only after the event has ended; before the start, currentDay is 0 and
                    // the final drawing can still be selected.
                    if (currentDay < 0) {
                        ToastUtils.showShort(R.string.tips_clock_over)
                        return@setOnClickListener
                    }
                    // List size is the index that onColoringResult and openFillColor treat as the
                    // final drawing.
                    viewModel.onDrawingSelected(this, detailBean.dailyDrawingList.size)
                    trackPaintItem(detailBean.finalDrawing)
                }

                R.id.reLoadBtn -> {
                    // Retries the request only when an id was read from the intent.
                    val puzzleId = puzzleId
                    if (puzzleId.isNotEmpty()) {
                        viewModel.getPuzzleDetail(puzzleId)
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Launch puzzle detail screen for the given puzzle id and name.
         */
        fun launch(context: Context, puzzleId: String, puzzleName: String) {
            // These extra keys must match the ones readIntentExtras reads.
            val intent = Intent(context, PuzzleDetailActivity::class.java)
            intent.putExtra("puzzleId", puzzleId)
            intent.putExtra("puzzleName", puzzleName)
            context.startActivity(intent)
        }
    }
}
