/*
 * Runs a timed paint-by-number challenge: it configures a FillColorNumberView from the view
 * model's coloring info and keeps a horizontal list of unfinished color groups in step with taps
 * on the canvas. The clock starts on the first colored area and is driven by two counters: a
 * one-second repeating ValueAnimator that adds to baseTime and shows hundredths, and a half-second
 * Handler loop that adds to elapsedTime and takes over the display if the animator falls behind.
 * At 100% the finished picture is saved or the completed state is shown. That leads to a
 * first-join reward dialog or straight to the result dialog, and then a quit dialog that can
 * restart the challenge. The audio view model's state turns the music icon and its rotation on and
 * off.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.sync.AudioPlayerViewModel
import app.sync.BackgroundDrawer
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.activity.ui.ChallengeResultDialog
import app.sync.ColoringActivityViewModel
import app.sync.DateUtils
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ColoringExitDialog as ExitConfirmDialog
import app.sync.FeedbackSettings
import app.sync.FlyingIconsAnimator
import app.sync.GemRewardManager
import app.sync.IconResources
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorSelectionAdapter as PlanSelectionAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.activity.ui.QuitConfirmDialog
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment as RewardDialog
import app.sync.BitmapBackgroundDrawer as ShaderBackgroundDrawer
import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionItemDecoration as SpacingItemDecoration
import app.sync.ZoomController as TouchStateController
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.isCompleted
import app.sync.FileSources
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentChallengeFillcolorBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.CenterLayoutManager
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

class ChallengeFillColorFragment : BaseFillColorFragment<FragmentChallengeFillcolorBinding>(FragmentChallengeFillcolorBinding::inflate) {

    /**
     * Scoped to the activity; its state value drives the music icon: 1 shows it selected and
     * spinning, 2 shows it unselected and still, 0 hides it.
     */
    private val fillViewModel by activityViewModels<AudioPlayerViewModel>()
    private val infoViewModel by activityViewModels<ColoringActivityViewModel>()
    private val numberView by lazy { binding.fillColorNumberView }
    /**
     * The non-null assertion throws on first access if the host activity's challengeResponse is
     * null, and the cast fails if the host is another activity.
     */
    private val activityDetail by lazy { (activity as ChallengeFillColorActivity).challengeResponse!! }

    private val animLayer by lazy {
        FlyingIconsAnimator()
    }
    /**
     * Message id for the half-second loop; stopTimer removes pending messages by this id.
     */
    private val tickWhat = 100
    private var rotateAnimator: ValueAnimator? = null
    private var timerAnimator: ValueAnimator? = null
    /**
     * Last animated value (0..100) of the current tick cycle; when the animator ends it is added
     * to baseTime as tickCount * 10 ms.
     */
    private var tickCount = 0
    /**
     * Never cleared, so the clock starts at most once per fragment instance, even after stopTimer.
     */
    private var timerStarted = false
    /**
     * Milliseconds counted by the tick animator; the result dialog reports the larger of this and
     * elapsedTime.
     */
    private var baseTime: Long = 0
    private var elapsedTime: Long = 0
    /**
     * Makes only the first result dialog upload; later ones, such as after the quit dialog returns
     * with code 0, get upload = false.
     */
    private var uploaded = false

    // Advances the elapsed time every half second, alongside the tick animator
    private val tickHandler = object : Handler(Looper.getMainLooper()) {
        // Each message adds 500 ms and reposts itself until stopTimer removes it. If the animator
        // stalls at baseTime 4000 while this loop reaches 5500, the 1500 ms gap exceeds a second,
        // so the animator is cancelled and this loop's value is shown from then on.
        override fun handleMessage(msg: Message) {
            if (msg.what == tickWhat) {
                elapsedTime += TimeUnit.SECONDS.toMillis(1) / 2
                if (elapsedTime - baseTime > TimeUnit.SECONDS.toMillis(1)) {
                    timerAnimator?.cancel()
                    binding.primaryText.text = DateUtils.formatTime(elapsedTime)
                }
                sendEmptyMessageDelayed(tickWhat, TimeUnit.SECONDS.toMillis(1) / 2)
            }
        }
    }

    private val selectionAdapter = PlanSelectionAdapter()
    /**
     * Enabled from creation, so back presses open the exit dialog instead of leaving directly.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }
    /**
     * Starts at zero, so the first confirmed exit is always more than two seconds later and
     * passes.
     */
    private val lastExitTime = AtomicLong(.0.toLong())

    override fun initView() {
        super.initView()
        // Routes the reset, close and music buttons by view id; the close button's id is
        // image_view_4.
        ViewArrayUtils.setClickListener(binding.ivResetView, binding.imageView, binding.ivMusic) { view ->
            when (view.id) {
                com.ralrilor.game.pbn.R.id.iv_reset_view -> hideResetView()
                com.ralrilor.game.pbn.R.id.image_view_4 -> showExitDialog()
                com.ralrilor.game.pbn.R.id.iv_music -> fillViewModel.toggleMusic("cuppaint")
            }
        }
    }

    /**
     * Despite the name, this starts background music: it returns with nothing played when the
     * coloring has no music labels, otherwise it passes the first label and the user's BGM setting
     * to playByName.
     */
    private fun loadSceneImage() {
        val activityType = viewModel.coloringEntity.labelMap.musicLabel
        if (activityType.isEmpty()) return
        val image = activityType[0]
        val enableBgm = FeedbackSettings.isBgmOpen()
        activity?.let {
            fillViewModel.playByName(it, image, true, enableBgm)
        }
    }

    /**
     * Accepts at most one exit per two seconds, so repeated confirmations do not release the view
     * or finish the activity twice in quick succession.
     */
    private fun exitIfConfirmed() {
        if (abs(System.currentTimeMillis() - lastExitTime.get()) > TimeUnit.SECONDS.toMillis(2)) {
            lastExitTime.set(System.currentTimeMillis())
            numberView.release()
            activity?.finish()
        }
    }

    /**
     * A stored position outside the resource list falls back to 0; with five resources, a stored 7
     * or -1 both pick the first bitmap.
     */
    private fun createShaderBackground(): BackgroundDrawer {
        val position = KeyValueStore.getInt("shader_res_position")
        val shaderResIds = IconResources.iconResIds
        val pos = when {
            position < 0 || position >= shaderResIds.size -> 0
            else -> position
        }
        val bitmap = BitmapFactory.decodeResource(resources, shaderResIds[pos])
        return ShaderBackgroundDrawer(bitmap)
    }

    /**
     * Turning off change animations keeps per-item progress updates from cross-fading. A tap on an
     * item selects that color group on the canvas.
     */
    private fun setupSelectionList() {
        (binding.rvSelection.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvSelection.layoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvSelection.addItemDecoration(SpacingItemDecoration())
        binding.rvSelection.adapter = selectionAdapter
        selectionAdapter.setList(viewModel.getUnfinishedPlanItems())
        selectionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                val item = adapter.data[position] as PlanItem
                numberView.selectColorGroup(item, false)
            }
        })
    }

    /**
     * Runs each time fillColorInfoLiveData emits: loads the image and settings into the canvas,
     * wires its callbacks, fills the group list and restores the saved group selection.
     */
    private fun showFillColorInfo(info: FillColorInfo) {
        val vibrator = FeedbackSettings.isVibratorOpen()
        val sparseArray = info.areaNumberSparseArray
        setAreaNumberMap(sparseArray)
        numberView.setFillColorInfo(info)
        numberView.setImage(FileSources.fromPath(info.originFilePath))
        numberView.setMaxScale(2.5f)

        val backgroundDrawable = createShaderBackground()
        numberView.setBackgroundDrawnner(backgroundDrawable)
        numberView.setPanLimit(3)
        numberView.setDebug(false)
        numberView.setVibrator(vibrator)
        updateProgress()
        numberView.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            // Icons fly from the tap point toward the progress text, but only when the color
            // animation setting is on.
            override fun onAreaTapped(x: Float, y: Float) {
                if (FeedbackSettings.isColorAnimOpen()) {
                    showFlyAnimation(x, y)
                }
            }

            // The first colored area starts the clock; progress is then updated for the item and
            // overall, which can lead to the completed state.
            override fun onAreaColored(viewAreaNumber: Int) {
                startTimer()
                selectionAdapter.updateSelectProgress(viewAreaNumber)
                updateProgress()
            }

            // Ignored once the fragment is no longer alive; otherwise the completed state is shown
            // and the clock stops.
            override fun onFinished() {
                if (!isAlive) return
                showCompletedState()
                stopTimer()
            }

            override fun onGroupChanged(group: Int) {
                selectionAdapter.updateSelection(binding.rvSelection, group, true)
            }
        })

        numberView.setOnTouchStateChangedListener(object : TouchStateController.OnTouchStateChangedListener {
            override fun onTouchStart() {

            }

            // After a gesture, the reset button is shown whenever the canvas scale is at least
            // 0.5.
            override fun onTouchEnd() {
                binding.ivResetView.isVisible = numberView.getScale() >= 0.5
            }
        })

        setupSelectionList()
        selectionAdapter.updateSelection(binding.rvSelection, info.curSelectGroupIndex, true)
    }

    /**
     * Returns early while already spinning; otherwise spins the music icon a full turn every 3 s,
     * forever, updating it only while the fragment is alive.
     */
    private fun startRotation() {
        if (rotateAnimator?.isRunning == true) return
        rotateAnimator?.cancel()
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 3000
            addUpdateListener { animator ->
                if (isAlive) {
                    val value = animator.animatedValue as Float
                    binding.ivMusic.rotation = value
                }
            }
            start()
        }
    }

    /**
     * Resets the icon to upright before cancelling, and only when a spin is running.
     */
    private fun stopRotation() {
        if (rotateAnimator?.isRunning == true) {
            binding.ivMusic.rotation = 0f
            rotateAnimator?.cancel()
        }
    }

    /**
     * Animates the canvas with seekAnimation over the given duration, 300 ms by default, and hides
     * the reset button.
     */
    private fun hideResetView(duration: Long = 300L) {
        numberView.seekAnimation(duration)
        binding.ivResetView.isVisible = false
    }

    /**
     * Stops the clock first so the time is frozen, then reports max(baseTime, elapsedTime); with
     * 62000 and 61500 it reports 62000. Result code 1 opens the quit dialog. The upload flag is
     * consumed even if the fragment is no longer alive and nothing is shown.
     */
    private fun showResultDialog() {
        stopTimer()
        val complete = ChallengeResultDialog()
        complete.setActivityDetail(activityDetail)
        complete.setUsedTime(max(baseTime, elapsedTime))
        complete.setColoring(viewModel.coloringEntity)
        complete.upload = !uploaded
        uploaded = true
        complete.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(code: Int, state: String) {
                if (code == 1) {
                    showQuitDialog()
                }
            }
        })
        if (isAlive) {
            complete.show(parentFragmentManager, "")
        }
    }

    /**
     * Shows the current progress, for example "42%"; only result code 0 goes on to
     * exitIfConfirmed.
     */
    private fun showExitDialog() {
        val dialog = ExitConfirmDialog()
        dialog.processStr = "${viewModel.getColoredProgress()}%"
        dialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(code: Int, state: String) {
                if (code == 0) exitIfConfirmed()
            }
        })
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Clears and hides the list and reset button and drops the canvas's bottom margin. The post
     * runs after that change, and a completed coloring (isWideCover) is animated with
     * seekAnimation, otherwise with zoomOut, over 500 ms. After a further 500 ms, a first join
     * gets the reward dialog; otherwise the result dialog is shown.
     */
    private fun showCompletedState() {
        selectionAdapter.setList(emptyList())
        binding.ivResetView.isVisible = false
        binding.rvSelection.isVisible = false
        val layoutParams = (numberView.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.bottomMargin = 0
        numberView.post {
            if (!isViewDestroyed()) {
                if (isWideCover) {
                    numberView.seekAnimation(500)
                } else {
                    numberView.zoomOut(500)
                }
                numberView.postDelayed({
                    if (!isViewDestroyed()) {
                        if ((activity as ChallengeFillColorActivity).firstJoin) {
                            showRewardDialog()
                        } else {
                            showResultDialog()
                        }
                    }
                }, 500)
            }
        }
    }

    /**
     * The gem amount is the challenge's totalPlayers, or 0 without a response, and the activity id
     * falls back to an empty string. Gems are granted before the dialog is built. The reward entry
     * receives the credit less that amount together with the amount, and dismissing the dialog
     * opens the result dialog.
     */
    private fun showRewardDialog() {
        stopTimer()
        val coins = (activity as ChallengeFillColorActivity).challengeResponse?.totalPlayers ?: 0
        val activityId = (activity as ChallengeFillColorActivity).challengeResponse?.activityId ?: ""
        GemRewardManager.addFirstRewardGems(UserSession.getUid(), coins, activityId)
        val dialog = RewardDialog()
        val itemList = dialog.getRewards()
        itemList.add(RewardInfo(RewardDialog.RewardType.TYPE_GEM, UserSession.getCredit() - coins, coins))
        val message = ResourceStringProvider.getString(R.string.reward_coin)
        dialog.setTitle(message)
        dialog.setOnDismissCallback {
            showResultDialog()
        }
        dialog.show(parentFragmentManager, "receiveNormalReward")
    }

    /**
     * Codes 1 and 2 restart the challenge through the dialog's own activity, code 0 returns to the
     * result dialog, and all results are ignored once the fragment is no longer alive.
     */
    private fun showQuitDialog() {
        val dialog = QuitConfirmDialog()
        // A status of 2 makes another try cost the level's gems, as onStartChallenge charges it.
        dialog.setEnded(activityDetail.status == 2)
        dialog.setLevel(activityDetail.level)
        dialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(code: Int, state: String) {
                if (!isAlive) return
                when (code) {
                    2, 1 -> {
                        dialog.activity?.let {
                            infoViewModel.onStartChallenge(it, activityDetail)
                        }
                    }
                    0 -> showResultDialog()
                }
            }
        })
        if (isAlive) {
            dialog.show(parentFragmentManager, "")
        }
    }

    /**
     * The first handler tick comes after 500 ms, while the animator starts at once.
     */
    private fun startTimer() {
        if (timerStarted) return
        timerStarted = true
        tickHandler.sendEmptyMessageDelayed(tickWhat, TimeUnit.SECONDS.toMillis(1) / 2)
        startTickAnimator()
    }

    /**
     * Leaves timerStarted set, so later colored areas cannot restart the clock.
     */
    private fun stopTimer() {
        tickHandler.removeMessages(tickWhat)
        timerAnimator?.cancel()
    }

    /**
     * The target is the on-screen center of the progress text; at (100, 200) with width 80 and
     * height 40 it is (140, 220).
     */
    private fun showFlyAnimation(x: Float, y: Float) {
        val icons = animLayer.obtainIcons(requireContext(), x, y)
        val endLocation = IntArray(2).also { binding.tvProcess.getLocationOnScreen(it) }.let { Pair(it[0], it[1]) }
        val endCenterX = endLocation.first.toFloat() + binding.tvProcess.width / 2f
        val endCenterY = endLocation.second.toFloat() + binding.tvProcess.height / 2f
        animLayer.touchX = endCenterX
        animLayer.touchY = endCenterY
        animLayer.animateTo(binding.layoutAnim, 0f, icons, binding.tvProcess.width.toFloat())
    }

    // Counts hundredths of a second; each repeat adds one full second to the base time
    private fun startTickAnimator() {
        if (timerAnimator?.isRunning == true) return
        // Each frame shows baseTime + tickCount * 10; with baseTime 5000 and tickCount 37 that is
        // 5370 ms.
        timerAnimator = ValueAnimator.ofInt(0, 100).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = TimeUnit.SECONDS.toMillis(1)
            addUpdateListener {
                if (isAlive) {
                    tickCount = it.animatedValue as Int
                    binding.primaryText.text = DateUtils.formatTime(baseTime + tickCount * 10)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    baseTime += TimeUnit.SECONDS.toMillis(1)
                    binding.primaryText.text = DateUtils.formatTime(baseTime)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // Cancel also ends the animator, so this adds the partial second reached: cancelling
            // at tickCount 37 adds 370 ms to baseTime.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    baseTime += tickCount * 10
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Rounds up for display, so 99.2 shows as 100%, while the raw value decides completion, so
     * 99.2 still returns. The bar never shows below 1. At 100, without a colored bitmap the
     * finished picture is saved with the canvas's state listener; otherwise the completed state is
     * shown.
     */
    private fun updateProgress() {
        if (isViewDestroyed()) return
        val percentage = viewModel.getColoredProgress().toDouble()
        val psl = ceil(percentage).toInt()
        binding.progressView.setPercentage(max(psl, 1).toFloat())
        binding.tvProcess.text = "$psl%"
        if (percentage < 100) return
        if (viewModel.fillColorInfo.coloredBitmap == null) {
            viewModel.saveFinishedPicture(numberView.stateListener)
        } else {
            showCompletedState()
        }
    }

    private fun setAreaNumberMap(sparseArray: SparseArray<DrawNumberItem>) {

    }

    /**
     * Any exception from release is swallowed, so the animation layer reset and super.onDestroy
     * still run.
     */
    override fun onDestroy() {
        destroyBannerAd()
        stopTimer()
        try {
            numberView.release()
        } catch (_: Exception) {

        }
        animLayer.reset()
        super.onDestroy()
    }

    /**
     * Rotation is stopped while paused; onResume restarts it only if the music state is 1.
     */
    override fun onPause() {
        super.onPause()
        stopRotation()
    }

    override fun onResume() {
        super.onResume()
        val state = fillViewModel.state.value
        if (state == 1) {
            startRotation()
        }
    }

    /**
     * The back callback is tied to this fragment's lifecycle. isWideCover follows whether the
     * coloring is completed. The banner fields are assigned before showBannerAd uses them.
     */
    override fun observeData() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        viewModel.coloringLiveData.observe(this) {
            isWideCover = it.isCompleted()
        }
        viewModel.fillColorInfoLiveData.observe(this) { info ->
            showFillColorInfo(info)
        }
        fillViewModel.state.observe(this) {
            when (it) {
                1 -> {
                    binding.ivMusic.isVisible = true
                    binding.ivMusic.isSelected = true
                    startRotation()
                }
                2 -> {
                    binding.ivMusic.isVisible = true
                    binding.ivMusic.isSelected = false
                    stopRotation()
                }
                0 -> {
                    binding.ivMusic.isVisible = false
                }
            }
        }
        loadSceneImage()
        bannerAdView = binding.bannerView
        bannerContainer = binding.contentLayout
        fillColorView = binding.fillColorNumberView
        showBannerAd("scene_coloring_activity")
    }

}
