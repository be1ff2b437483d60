/*
 * Runs the number-coloring screen for one puzzle inside a PuzzleFillColorActivity, and several
 * methods cast the host to that type. Each FillColorInfo from the shared view model configures the
 * number view and the horizontal plan list. Every colored area then updates the progress text and
 * the selected plan's progress. When the ratio reaches 100 the fragment saves a puzzle record,
 * collapses the list, animates the picture, grants any daily rewards and finishes the activity
 * with the next puzzle index. The magic and bulb props go through PropsViewModel, whose LiveData
 * drive the button labels, the auto-color queue, jumps to areas and the get-props dialogs. The
 * music state from AudioPlayerViewModel switches the toolbar between the music and settings icons.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentPuzzleFillColorBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.CenterLayoutManager
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.VipManager
import app.sync.AudioPlayerViewModel
import app.sync.BackgroundDrawer
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.BitmapBackgroundDrawer
import app.sync.FileSources
import app.sync.EventTracker
import app.sync.FeedbackSettings
import app.sync.FlyingIconsAnimator
import app.sync.GemRewardManager
import com.ralrilor.game.pbn.modules.fillcolor.dialog.GetPropsDialog
import app.sync.IconResources
import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionItemDecoration as ItemSpacingDecoration
import app.sync.LimitMagicDialogFragment
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ColoringExitDialog as PercentDialogFragment
import app.sync.PropFlyAnimator as PropAnimHelper
import app.sync.PropsViewModel
import app.sync.PrivilegeManager
import app.sync.PuzzleViewModel
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorSelectionAdapter as SelectionAdapter
import app.sync.ShadeSettingsPopup
import app.sync.ZoomController as TouchStateNotifier
import app.sync.UserSession
import app.sync.VipEvent
import app.sync.isCompleted
import app.sync.ViewLocation.locationOf
import app.sync.setClickListeners
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.absoluteValue
import kotlin.math.ceil

/**
 * A fragment for puzzle-based "Fill Color" coloring mode.
 * This fragment handles all the logic for filling areas with colors,
 * managing plans (groups of colors), auto-coloring items, and game flow.
 */
class PuzzleFillColorFragment :
    BaseFillColorFragment<FragmentPuzzleFillColorBinding>(BindingInflater.instance) {

    // Stores mapping of areas to number items for quick lookup
    private lateinit var areaNumberSparseArray: SparseArray<DrawNumberItem>

    // Popup window for adjust settings (e.g., background drawable, vibrator)
    private var colorPopup: ShadeSettingsPopup? = null

    // --- View Model Bindings ---

    // ViewModel for "Fill color" - e.g., background music handling
    private val fillColorViewModel: AudioPlayerViewModel by activityViewModels()

    // Shared puzzle ViewModel, saves the record of a finished puzzle
    private val planViewModel: PuzzleViewModel by activityViewModels()

    // ViewModel for "Coloring" - tools such as magic and bulb
    private val coloringViewModel: PropsViewModel by viewModels({ this })

    /**
     * The lazy delay means the binding is only read on first use, after the view exists; every
     * later access goes through value.
     */
    private val numberView: Lazy<FillColorNumberView> = lazy { binding.fillColorNumberView }

    /**
     * SYNCHRONIZED lazy with the shared factory gives one FlyingIconsAnimator per fragment;
     * onDestroy reads value for reset, so the animator is created there if no tap animation ran.
     */
    private val animHelper: Lazy<FlyingIconsAnimator> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnimHelperFactory.instance)

    /**
     * A single adapter lives as long as the fragment; setupSelectionList reattaches it and
     * replaces its list each time fill info arrives, and rebuildPlans empties it.
     */
    private val selectionAdapter = SelectionAdapter();

    /**
     * It is registered with the fragment as lifecycle owner in onViewReady, so system back goes
     * through the same confirm-and-exit path as tapping the background image.
     */
    private val backPressCallback = object : OnBackPressedCallback(/* enabled = */ true) {
        override fun handleOnBackPressed() {
            showJumpDialog()
        }
    }

    /**
     * Time of the last accepted exit; starting at 0 lets the first exitWithDebounce call through.
     */
    private val lastBackTime = AtomicLong(0)

    // --- Fragment Lifecycle Methods ---

    override fun onViewReady() {
        // The page name "clockpaint" is reused for click tracking and for the settings popup and
        // music toggle.
        EventTracker.trackPageView("clockpaint")

        // Handle custom back press
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

        // isWideCover follows the entity's completion state; rebuildPlans reads it later to choose
        // between seeking back and zooming out.
        viewModel.coloringEntityLiveData.observe(this) { entity ->
            val isComplete = entity.isCompleted()

            isWideCover = isComplete
        }

        // Each emission fully reconfigures the number view and the plan list through
        // applyFillColorInfo.
        viewModel.fillColorInfoLiveData.observe(this) {
            applyFillColorInfo(it)
        }

        observeViewModels()

        observeMusicState()

        // This reads viewModel.coloringEntity directly rather than waiting for the observer above,
        // so it needs the entity to be loaded by now.
        showFirstHint()
    }

    /**
     * Returning true registers the fragment with EventBus, which is how updateVipEvent receives
     * VipEvent.
     */
    override fun useEventBus(): Boolean =
        true

    override fun initListeners() {
        super.initListeners()
        // One shared handler for six views, dispatched by view id.
        setClickListeners(
            binding.ivResetView,
            binding.backgroundImage,
            binding.ivMusicView,
            binding.ivSetting,
            binding.ivProp,
            binding.ivMagic,
        ) { v ->
            when (v.id) {
                // The bulb button asks the props view model for a hint.
                R.id.ivProp -> runToolReminder()

                // The reset button animates the picture back over the default 300 ms and hides
                // itself.
                R.id.ivResetView -> hideResetAfter()

                // The music and settings icons take turns being visible (see observeMusicState),
                // so both open the same popup.
                R.id.ivMusicView, R.id.ivSetting -> {
                    EventTracker.trackClickView("clockpaint", "setting")
                    showMusicPopup()
                }

                R.id.backgroundImage -> showJumpDialog()

                // The magic button starts auto-coloring of the current plan.
                R.id.ivMagic -> runMagicTool()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Auto-color steps are cancelled while paused and restarted in onResume, so a magic fill
        // only advances while the screen is in the foreground.
        coloringViewModel.cancelAutoColorStep()
    }

    override fun onResume() {
        super.onResume()
        coloringViewModel.startAutoColorStep()
    }

    override fun onDestroy() {
        try {
            // Each release sits in its own try so a failure in the music view cannot skip
            // releasing the number view; exceptions are dropped.
            binding.ivMusicView.release()
        } catch (e: Exception) {
        }
        try {
            numberView.value.release()
        } catch (e: Exception) {
        }
        animHelper.value.reset()
        super.onDestroy()
    }

    // --- Finish Coloring Flow ---

    private fun exitWithDebounce() {
        // Calls within 2000 ms of the last exit are ignored. Example: last exit at 10000, a call
        // at 11500 gives 1500 and does nothing, one at 12100 gives 2100 and exits. absoluteValue
        // also lets a call through when the clock has gone back more than 2 s.
        if ((System.currentTimeMillis() - lastBackTime.get()).absoluteValue > 2000) {
            lastBackTime.set(System.currentTimeMillis())

            // The number view and props view model are released before finishing; finish is
            // skipped if the fragment is detached.
            numberView.value.release()
            coloringViewModel.release()
            activity?.finish()
        }
    }

    /**
     * Shows the reward dialog upon completion of the coloring.
     */
    private fun showCompleteReward() {
        // A null dailyDrawingInfo or rewardInfo means there is nothing to grant, so the screen
        // closes directly.
        val info = (activity as PuzzleFillColorActivity).dailyDrawingInfo
        val paintKey = (activity as PuzzleFillColorActivity).puzzleId
        val rewardInfo = info?.rewardInfo
        if (info == null || rewardInfo == null) {
            // No reward earned — proceed without showing dialog
            finishWithResult()
            return
        }

        // The three counts are gems, magic props and tip props; the tip props are shown as bulbs
        // and compared against UserSession.points further down.
        val gemReward = rewardInfo.stoneCount
        val magicReward = rewardInfo.magicPropCount
        val pointsReward = rewardInfo.tipPropCount
        // With all three counts at zero no dialog is shown.
        if (gemReward == 0 && magicReward == 0 && pointsReward == 0) {
            finishWithResult()
            return
        }

        // Grants are written before the dialog appears, so closing the dialog in any way still
        // leaves them recorded.
        if (gemReward > 0) {
            GemRewardManager
                .addColoringGems(UserSession.uid, gemReward, paintKey, info.drawingInfo.coloringId)
        }
        if (magicReward > 0 || pointsReward > 0) {
            PropsRepository.recordActivityReward(
                UserSession.uid,
                paintKey,
                info.drawingInfo.coloringId,
                magicReward,
                pointsReward
            )
        }

        // Each RewardInfo gets the current session value minus the reward, next to the reward
        // itself. Example: credit 150 with 20 gems gives 130 and 20.
        val rewardDialog = RewardDialogFragment()
        if (gemReward > 0) {
            rewardDialog.rewards.add(
                RewardInfo(
                    RewardDialogFragment.RewardType.TYPE_GEM,
                    UserSession.credit - gemReward,
                    gemReward
                )
            )
        }
        // The magic entry uses UserSession.level as its current value.
        if (magicReward > 0) {
            rewardDialog.rewards.add(
                RewardInfo(
                    RewardDialogFragment.RewardType.TYPE_MAGIC,
                    UserSession.level - magicReward,
                    magicReward
                )
            )
        }
        if (pointsReward > 0) {
            rewardDialog.rewards.add(
                RewardInfo(
                    RewardDialogFragment.RewardType.TYPE_BULB,
                    UserSession.points - pointsReward,
                    pointsReward
                )
            )
        }
        val titleString = ResourceStringProvider.getString(R.string.complete_draw_reward)
        rewardDialog.setTitle(titleString)

        EventTracker.trackPageView("clock_award")

        // After dismissing the dialog, immediately go back to the previous page
        rewardDialog.setOnDismissCallback {
            // Dismissing the dialog is the only way forward from it; it sets the result and closes
            // the activity.
            finishWithResult()
        }

        rewardDialog.show(parentFragmentManager, "")
    }

    /**
     * Shows a confirmation dialog to exit, accounting for current progress.
     */
    private fun showJumpDialog() {
        // Progress is parsed back from the label that refreshProgress writes as a whole
        // percentage; text that is not a number counts as 0.
        val progress = binding.tvProcess.text.toString().toIntOrNull() ?: 0
        // no need show dialog on empty progress
        if (progress == 0) {
            // With no progress there is nothing to lose, so the screen exits without asking.
            exitWithDebounce()
            return
        }

        val dialog = PercentDialogFragment();
        // The dialog shows the progress as text, for example "37%".
        dialog.processStr = "$progress%";
        dialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(resultCode: Int, state: String) {
                // Only result code 0 leads to the exit; any other code keeps the user on the
                // screen.
                if (resultCode == 0) {
                    exitWithDebounce()
                }
            }
        });
        dialog.show(parentFragmentManager, "");
    }

    /**
     * Clears the plan list and plays the finishing animation before showing the reward.
     */
    private fun rebuildPlans() {
        // ensure last plan set disappear
        selectionAdapter.setList(emptyList())
        // The reset button, the plan list and the bottom margin are cleared so the number view
        // gets the freed space for the closing animation.
        binding.ivResetView.visibility = GONE
        // collapse & check finish
        binding.rvSelection.visibility = View.GONE
        (numberView.value.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0
        // post delays the animation until after the layout change above has been queued; each
        // stage checks again that the fragment still exists.
        numberView.value.post {
            if (!isFragmentDestroyed()) {
                // A null isWideCover counts as false, so the picture zooms out.
                if (isWideCover == true) {
                    numberView.value.seekAnimation(500)
                } else {
                    numberView.value.zoomOut(500)
                }
                // The reward step waits 500 ms, the same length as the animation started just
                // before.
                numberView.value.postDelayed({
                    if (!isFragmentDestroyed()) {
                        showCompleteReward()
                    }
                }, 500L)
            }
        }
    }

    /**
     * Sets the result for the puzzle screen and closes it.
     */
    private fun finishWithResult() {
        // Nothing happens when the fragment is detached.
        if (activity == null) {
            return
        }
        // One is added, so the caller receives the index after the finished puzzle. Example:
        // puzzleIndex 3 returns 4, while coloringIndex is returned unchanged.
        val puzzleIndex = (activity as PuzzleFillColorActivity).puzzleIndex + 1
        val coloringIndex = (activity as PuzzleFillColorActivity).coloringIndex
        val intent = Intent()
        intent.putExtra("puzzleIndex", puzzleIndex)
        intent.putExtra("coloringIndex", coloringIndex)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Shows a dialog indicating the max number of magic uses.
     */
    private fun showMagicLimitDialog() {
        val keyValueStore = KeyValueStore
        // The explanatory dialog is shown once ever; the flag is stored just before showing, and
        // only when the fragment is added.
        val hasShownDialog = keyValueStore.getBoolean("has_show_magic_limit_dialog", false)
        if (!hasShownDialog) {
            val magicLimitDialog = LimitMagicDialogFragment()
            if (isAdded) {
                keyValueStore.putBoolean("has_show_magic_limit_dialog", true)
                magicLimitDialog.show(parentFragmentManager, "")
                // After the first dialog, no toast is shown for this call.
                return
            }
        }

        // Later calls show a toast built from the remote limit: one string resource when the limit
        // is exactly 1, another with the count as a format argument otherwise.
        val times = RemoteConfigManager.magicLimitTimes
        if (times == 1L) {
            ToastUtils.showShort(2131952326)
        } else {
            ToastUtils.showShort(2131952327, times)
        }
    }

    // --- Prop Animation Sections (1) ---

    private fun showPropAnimation(count: Int, isMagic: Boolean) {
        val layout = binding.layoutPropAnim
        // The fly animation runs in the prop overlay and targets the magic or bulb button,
        // depending on isMagic.
        val playHelper = PropAnimHelper(
            layout.clPropsAnimContainer,
            layout.imageView,
            layout.ivTip,
            if (isMagic) binding.ivMagic else binding.ivProp,
            object : AnimatorListenerAdapter() {
                // The count is added to the session only when the animation ends and the fragment
                // still exists, and the matching counter is then refreshed.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isFragmentDestroyed()) {
                        if (isMagic) {
                            UserSession.update(CoinIncrementUpdater(count))
                            coloringViewModel.refreshMagicCount()
                        } else {
                            UserSession.update(BulbIncrementUpdater(count))
                            coloringViewModel.refreshBulbCount()
                        }
                    }
                }
            },
            { isFragmentAlive() }
        )
        // The liveness lambda passed above lets the helper check the fragment state during
        // playback.
        playHelper.play(count, false, isMagic)
    }

    /**
     * Shows the settings popup next to the music or setting button.
     * Users can change background, vibrator, sound, etc., here.
     */
    private fun showMusicPopup() {
        // Nothing happens when the fragment is detached.
        if (activity == null) {
            return
        }
        // ignoreFocusLoss stays true on the activity while the popup is open; the dismiss listener
        // set below turns it off.
        setActivityUiVisible(true)
        // The popup is built once and reused, so its anchor and offsets stay as they were on first
        // opening even if the music and settings icons later swap.
        if (colorPopup == null) {
            val showMusic = binding.ivMusicView.visibility == VISIBLE
            val anchorView = if (showMusic) binding.ivMusicView else binding.ivSetting
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)

            colorPopup = ShadeSettingsPopup(
                requireActivity(),
                anchorView,
                -(resources.getDimension(2131165545) - (ScreenUtils.getScreenWidth() - location[0])).toInt(),
                resources.getDimension(2131165508).toInt(),
                object : ShadeSettingsPopup.Callback {
                    override fun onShadowToggled() {
                        // This callback toggles background music through the audio view model
                        // under this page's name.
                        fillColorViewModel.toggleMusic("clockpaint")
                    }

                    override fun onVibrateToggled(enable: Boolean) {
                        numberView.value.setVibrator(enable)
                    }

                    override fun onShadeSelected(pos: Int) {
                        val drawableIds = IconResources.getIconResIds()
                        // A position outside the icon list falls back to the first icon. Example:
                        // position 7 with five ids uses the first id.
                        val id =
                            if (pos < 0 || pos >= drawableIds.size) drawableIds.first() else drawableIds[pos]
                        numberView.value.setBackgroundDrawnner(
                            BitmapBackgroundDrawer(
                                BitmapFactory.decodeResource(
                                    resources,
                                    id
                                )
                            )
                        )
                    }
                }).apply {
                pageName = "clockpaint"
            }
            colorPopup?.setOnDismissListener { setActivityUiVisible(false) }
        }
        colorPopup?.show()
    }

    private fun setActivityUiVisible(visible: Boolean) {
        // The type check keeps the cast below from failing; any other exception is only reported
        // to Crashlytics.
        if (activity != null && activity is PuzzleFillColorActivity) {
            try {
                (activity as PuzzleFillColorActivity).ignoreFocusLoss = visible
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private fun createBackgroundDrawable(): BackgroundDrawer {
        // Retrieve the saved background position or default to the first in the list
        val pos = KeyValueStore.getInt("shader_res_position")
        val drawableIds = IconResources.getIconResIds()
        val id = if (pos in drawableIds.indices) pos else 0
        return BitmapBackgroundDrawer(
            BitmapFactory.decodeResource(
                resources,
                drawableIds[id]
            )
        )
    }

    /**
     * Sets up the selection list of plans, including item click listeners.
     */
    private fun setupSelectionList() {
        (binding.rvSelection.itemAnimator as SimpleItemAnimator?)?.apply {
            // Without change animations, progress updates on a plan item are not cross-faded.
            supportsChangeAnimations = false;
        }
        binding.rvSelection.apply {
            this.layoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            this.addItemDecoration(ItemSpacingDecoration())

            this.adapter = selectionAdapter
        }
        // Only unfinished plans are listed, so completed color groups do not show up.
        selectionAdapter.setList(viewModel.getUnfinishedPlanItems());
        // Clicks are ignored while an auto-fill is queued; otherwise the tapped plan becomes the
        // active color group in the number view.
        selectionAdapter.setOnItemClickListener { adapter, view, position ->
            if (coloringViewModel.hasPendingColors()) {
                // Prevent clicks when auto filling
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as PlanItem
            numberView.value.selectColorGroup(item, false)
        }
    }

    /**
     * Sets up the FillColorNumberView with data and attaches a state listener to update UI as user colors.
     */
    private fun applyFillColorInfo(fillColorInfo: FillColorInfo) {
        // apply settings
        val vibrator = FeedbackSettings.isVibratorOpen()
        // The background comes from the saved position, not from the popup's current choice.
        val bg = createBackgroundDrawable()

        // Kept for fillNextArea, which maps an area index to its number location; it is assigned
        // only here, so jumps depend on fill info having arrived.
        areaNumberSparseArray = fillColorInfo.areaNumberSparseArray
        numberView.value.setFillColorInfo(fillColorInfo)
        numberView.value.setImage(FileSources.fromPath(fillColorInfo.originFilePath))
        numberView.value.setMaxScale(2.5f)
        numberView.value.setBackgroundDrawnner(bg)
        numberView.value.setPanLimit(3)
        numberView.value.setDebug(false)
        numberView.value.setVibrator(vibrator)

        // calculate and set progress
        refreshProgress()

        numberView.value.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            override fun onAreaTapped(x: Float, y: Float) {
                // Perform an animation if needed
                if (FeedbackSettings.isColorAnimOpen()) {
                    // The fly-to-progress animation plays only when the color animation setting is
                    // on.
                    playMagicAnim(x, y)
                }
            }

            // Each newly colored area updates the selected plan's progress and the overall
            // percentage.
            override fun onAreaColored(areaIndex: Int) {
                // refresh selected plan
                selectionAdapter.updateSelectProgress(areaIndex)

                // update the progress
                refreshProgress()
            }

            // It saves the record and runs the same finish steps as refreshProgress's branch for a
            // stored bitmap; refreshProgress passes this listener to saveFinishedPicture when no
            // bitmap exists yet.
            override fun onFinished() {
                if (isFragmentAlive()) {
                    val activity = activity as PuzzleFillColorActivity
                    planViewModel.savePuzzleRecord(viewModel.paintId, activity.puzzleId, activity.coloringIndex)
                    rebuildPlans()
                }
            }

            override fun onGroupChanged(center: Int) {
                // When the number view changes group, the plan list follows and scrolls to it.
                selectionAdapter.updateSelection(binding.rvSelection, center, true)
            }
        })
        numberView.value.setOnTouchStateChangedListener(object : TouchStateNotifier.OnTouchStateChangedListener {
            override fun onTouchEnd() {
                // After a gesture the reset button shows only at a scale of 0.5 or more. Example:
                // 0.4 hides it, 1.2 shows it.
                binding.ivResetView.visibility =
                    if (numberView.value.scale >= 0.5f) VISIBLE else GONE
            }

            override fun onTouchStart() {}
        })

        // set up plan
        setupSelectionList()
        // The group saved in the fill info is selected after the list has been filled, so the
        // index refers to the new list.
        selectionAdapter.updateSelection(binding.rvSelection, fillColorInfo.curSelectGroupIndex, true)
    }

    /**
     * Flies icons from the tapped point to the progress text.
     */
    private fun playMagicAnim(x: Float, y: Float) {
        val icons = animHelper.value.obtainIcons(requireContext(), x, y)
        val location = locationOf(binding.tvProcess)
        // The target is the center of the progress label in window coordinates. Example: location
        // (100, 40) with a size of 60 by 30 gives (130, 55).
        val targetX = location.first.toFloat() + binding.tvProcess.width / 2.0f
        val targetY = location.second.toFloat() + binding.tvProcess.height / 2.0f
        animHelper.value.touchX = targetX
        animHelper.value.touchY = targetY
        animHelper.value.animateTo(binding.layoutAnim, 0.0f, icons, binding.tvProcess.width.toFloat())
    }

    /**
     * Jumps to the next uncolored area of the selected plan and shows the reset button.
     */
    private fun jumpToSelectedArea(allowSideEffect: Boolean) {
        // When no plan is selected nothing happens.
        val item = selectionAdapter.curPlanItem
        if (item != null) {
            fillNextArea(item, allowSideEffect)
            // After a jump the reset button is shown so the user can return to the full view.
            binding.ivResetView.visibility = VISIBLE
        }
    }

    /**
     * Obtains the next uncolored area in the selected plan and jumps to it.
     * If side effects are allowed, consumes a bulb when it jumps to a new area.
     */
    private fun fillNextArea(selectPlan: PlanItem, allowSideEffect: Boolean) {
        // we calc next area index to color
        val next =
            selectPlan.areasSet.firstOrNull { it !in selectPlan.coloredSet } ?: -1

        if (next >= 0) {
            val numberItem = areaNumberSparseArray.get(next)
            numberView.value.jumpToArea(numberItem.numberLocation)

            // The view jumps on every call, but a bulb is charged only when the target differs
            // from the previous jump, so repeated hints on one area cost one bulb.
            if (lastAreaIndex != next) {
                lastAreaIndex = next

                // Charging happens only when side effects are allowed (prop type 100) and the
                // session has points left.
                if (allowSideEffect && UserSession.points > 0) {
                    // consume a bulb
                    PropsRepository.consumeBulbProp(coloringViewModel.userId, UserSession.uid)
                    coloringViewModel.refreshBulbCount()
                }
            }
        }
    }

    /**
     * Starts at -1 so the first jump always counts as a new area.
     */
    private var lastAreaIndex: Int = -1

    // updates the progress display and finishes the puzzle at 100%
    private fun refreshProgress() {
        if (isFragmentDestroyed()) {
            return
        }

        val oldProgress = viewModel.getColoredRatio()
        // The ratio is rounded up for display. Example: 42.3 shows 43; 99.2 shows 100 but does not
        // finish, since finishing needs the raw ratio to reach 100.
        val progress = ceil(oldProgress).toInt()
        // the circle shows at least 1 percent
        binding.circleProgress.setPercentage(progress.coerceAtLeast(1).toFloat())
        binding.tvProcess.text = progress.toString()

        if (oldProgress >= 100.0) {
            // Without a colored bitmap the picture is saved first, with the number view's state
            // listener passed along; otherwise the record is saved and the finish steps start
            // here.
            if (viewModel.fillColorInfo.coloredBitmap == null) {
                viewModel.saveFinishedPicture(numberView.value.stateListener)
            } else {
                // mark puzzle is finished
                val activity = activity as PuzzleFillColorActivity
                planViewModel.savePuzzleRecord(viewModel.paintId, activity.puzzleId, activity.coloringIndex)
                rebuildPlans()
            }
        }
    }

    // --- Coloring Panel Sections (3) ---

    private fun startMagicCircle() {
        // A running magic circle marks the limit as reached; runMagicTool checks isRunning for
        // that.
        binding.ivMagic.start()
    }

    private fun stopMagicCircle() {
        binding.ivMagic.stop()
    }

    /**
     * Auto-colors the current plan with the magic tool.
     */
    private fun runMagicTool() {
        if (coloringViewModel.hasPendingColors()) {
            // Prevent clicks when auto filling
            return
        }
        // A running circle means the free uses are used up, so the limit dialog or toast is shown
        // instead of coloring.
        if (binding.ivMagic.isRunning()) {
            // exceed limit
            showMagicLimitDialog()
            return
        }

        // Without the area map auto-coloring cannot run; the screen exits and the case is reported
        // to Crashlytics.
        if (viewModel.fillColorInfo.areaNumberSparseArray == null) {
            exitWithDebounce()
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("viewModel.fillColorInfo.areaNumberSparseArray is null"))
            return
        }

        try {
            val hasPacked = PrivilegeManager.hasMagicPack

            // The view model gets the plans, area map, current plan, total area count, user id and
            // magic pack flag and returns a Boolean.
            val usedAd = coloringViewModel.tryAutoColor(
                selectionAdapter.data,
                viewModel.fillColorInfo.areaNumberSparseArray,
                selectionAdapter.curPlanItem,
                viewModel.fillColorInfo.totalAreaCount,
                UserSession.uid,
                hasPacked
            )

            // On true the view resets and a region of -1 is recorded with the magic flag set.
            if (usedAd) {
                hideResetAfter()
                viewModel.recordFilledRegion(-1, isMagicUsed = true)
            }

            // The tracking state is "normal" for a true result and "ad" otherwise; any exception
            // is only reported.
            EventTracker.trackClickView("clockpaint", "tool_magic", mapOf("tool_state" to
                if (usedAd) "normal" else "ad"))
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Updates the magic button depending on whether the magic limit is reached.
     */
    private fun tryAutoColor() {
        // It needs the coloring entity's colorRecord to be set.
        val colorRecord = viewModel.coloringEntity.colorRecord!!
        val usedTimes = colorRecord.useMagicTimes
        // The circle starts once uses reach the remote limit and the user is neither VIP nor a
        // magic pack owner. Example: limit 3 with 3 uses and no privileges starts it; VIP stops it
        // at any count.
        if (usedTimes >= RemoteConfigManager.magicLimitTimes && !VipManager.isVip &&
            !PrivilegeManager.hasMagicPack
        ) {
            startMagicCircle()
        } else {
            stopMagicCircle()
        }
    }

    /**
     * Starts playback for the first label of the coloring.
     */
    private fun showFirstHint() {
        // Only the first music label plays; with no labels nothing plays.
        val labels = viewModel.coloringEntity.labelMap.musicLabel
        if (labels.isEmpty()) {
            return
        }

        val firstLabel = labels[0]
        val isMusicOpen = FeedbackSettings.isBgmOpen()

        activity?.let {
            // The clip always plays, and resume follows the background music setting.
            fillColorViewModel.playByName(it, firstLabel, clip = true, resume = isMusicOpen)
        }
    }

    /**
     * Shows a hint for the selected plan if available.
     */
    private fun runToolReminder() {
        if (coloringViewModel.hasPendingColors()) {
            // Prevent clicks when auto filling
            return
        }
        // Any running tip animation stops before the bulb is tried.
        coloringViewModel.stopTips()
        // use the bulb prop
        val hasPack = PrivilegeManager.hasBulbPack
        // A true result records a region of -1 with the prop flag and tracks "normal"; false
        // tracks "ad".
        val noAd = coloringViewModel.tryUseBulb(UserSession.uid, false, hasPack)
        if (noAd) {
            viewModel.recordFilledRegion(-1, isPropUsed = true)
        }

        selectionAdapter.curPlanItem

        // tracks
        EventTracker.trackClickView("clockpaint", "tool_reminder",
            mapOf("tool_state" to if (noAd) "normal" else "ad"))
    }

    private fun observeViewModels() {
        // An empty bulb text hides the badge.
        coloringViewModel.bulbTextLive.observe(this) { s ->
            if (s.isEmpty()) {
                binding.tvPropTip.visibility = GONE
            } else {
                binding.tvPropTip.text = s
                binding.tvPropTip.visibility = VISIBLE
            }
        }
        coloringViewModel.magicTextLive.observe(this) { s: String ->
            binding.coinTextView.text = s
        }
        // Any change to the user info refreshes both prop counters.
        UserSession.getUserInfoLiveData().observe(this) {
            coloringViewModel.refreshMagicCount()
            coloringViewModel.refreshBulbCount()
        }
        coloringViewModel.dialogLive.observe(this) {
            // It reacts only while added and visible: true plays the bulb button animation, false
            // cancels it.
            if (isAdded && isVisible) {
                if (it) {
                    playPropAnimation(
                        binding.ivProp, binding.tvPropTip, 1.3f
                    )
                } else {
                    showPropHint()
                }
            }
        }
        coloringViewModel.propTypeLive.observe(this) { type ->
            when (type) {
                // Code 100 jumps and may charge a bulb, 101 jumps without charging, 102 opens the
                // bulb dialog; other codes are ignored.
                100 -> jumpToSelectedArea(true)
                101 -> jumpToSelectedArea(false)
                102 -> showGetPropsDialog(false)
            }
        }
        coloringViewModel.needWatchAdLive.observe(this) {
            // Here code 102 opens the magic dialog instead.
            if (it == 102) {
                showGetPropsDialog(true)
            }
        }
        coloringViewModel.autoColorInfoLive.observe(this) {
            // Queued auto-fill areas block long press and tapping colored areas until progress
            // reaches 100.
            numberView.value.enqueueColorArea(it.floatArray, /* useSelection = */ false)
            // Disallow user actions
            numberView.value.setCanLongPress(false)
            numberView.value.setCanTapColored(false)
        }
        coloringViewModel.progressLive.observe(this) {
            val magicProgress = binding.ivMagic
            magicProgress.setProgress(it)
            // At 100 input is allowed again and the magic button state is checked against the
            // limit.
            if (it == 100) {
                // Allow user actions
                numberView.value.setCanLongPress(true)
                numberView.value.setCanTapColored(true)

                tryAutoColor()
            }
        }
        // A successful ad flies one prop of the rewarded kind.
        coloringViewModel.watchAdResultLive.observe(this) { (success, magic) ->
            if (success) {
                showPropAnimation(1, magic)
            }
        }
    }

    private fun observeMusicState() {
        fillColorViewModel.state.observe(this) { state ->
            when (state) {
                // State 1 shows the animated music icon, 2 shows it released, 0 shows the settings
                // icon; other states change nothing.
                1 -> {
                    binding.ivMusicView.visibility = VISIBLE
                    binding.ivSetting.visibility = GONE
                    binding.ivMusicView.startAnimation()
                }

                2 -> {
                    binding.ivMusicView.visibility = VISIBLE
                    binding.ivSetting.visibility = GONE
                    binding.ivMusicView.release()
                }

                0 -> {
                    binding.ivMusicView.visibility = GONE
                    binding.ivSetting.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Reached when dialogLive emits false; it stops the bulb animation and its tip.
     */
    private fun showPropHint() {
        cancelPropAnimation(
            binding.ivProp,
            binding.tvPropTip,
        )
    }

    /**
     * EventBus delivers on the main thread; the magic button is checked only when the coloring
     * entity exists and the fragment is alive, since that check reads the entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipEvent(vipEvent: VipEvent) {
        if (viewModel.hasColoringEntity() && isFragmentAlive()) {
            tryAutoColor()
        }
    }

    /**
     * Seeks the number view back over the given time, 300 ms by default, and hides the reset
     * button.
     */
    private fun hideResetAfter(duration: Long = 300L) {
        numberView.value.seekAnimation(duration)
        binding.ivResetView.visibility = GONE
    }

    fun showGetPropsDialog(isMagic: Boolean) {
        if (isMagic) {
            // Each kind of dialog is shown at most once ever, tracked by its own flag.
            if (KeyValueStore.getBoolean("has_show_watchad_dialog", false)) {
                return
            }
        } else {
            if (KeyValueStore.getBoolean("has_show_bulb_dialog", false)) {
                return
            }
        }
        activity?.let {
            val fm = it.supportFragmentManager
            val getPropsDialog = GetPropsDialog(isMagic)
            val args = Bundle()
            args.putBoolean("isMagic", isMagic)
            getPropsDialog.setArguments(args)
            getPropsDialog.setResultListener(object : BaseDialogFragment.DialogCallback {
                override fun onResult(which: Int, state: String) {
                    // Result 0 asks for a reward ad of the same kind; 2 opens the gem mall at
                    // index 2 for magic or 3 for bulbs; others do nothing.
                    when (which) {
                        0 -> {
                            coloringViewModel.showRewardAd(isMagic)
                        }

                        2 -> {
                            val index = if (isMagic) 2 else 3
                            context?.let {
                                GemMallActivity.run { it.start(index, false) }
                            }
                        }

                        else -> {}
                    }
                }
            })
            // The flag is stored before showing.
            if (isMagic) {
                KeyValueStore.putBoolean(
                    "has_show_watchad_dialog",
                    true
                )
            } else {
                KeyValueStore.putBoolean(
                    "has_show_bulb_dialog",
                    true
                )
            }
            // It uses the activity's supportFragmentManager rather than the fragment's parent
            // manager.
            getPropsDialog.show(fm, "GetPropsDialog")
        }
    }

    /**
     * A single stateless inflater is passed to the base class constructor.
     */
    private class BindingInflater private constructor() :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentPuzzleFillColorBinding {
        override fun invoke(
            inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean
        ): FragmentPuzzleFillColorBinding {
            return FragmentPuzzleFillColorBinding.inflate(inflater, viewGroup, attachToRoot)
        }

        companion object {
            val instance = BindingInflater()
        }
    }

    /**
     * Initializer for the animHelper lazy.
     */
    private class AnimHelperFactory private constructor() : Function0<FlyingIconsAnimator> {
        override fun invoke(): FlyingIconsAnimator {
            return FlyingIconsAnimator()
        }

        companion object {
            val instance = AnimHelperFactory()
        }
    }

    /**
     * Used after the bulb fly animation: adds the amount to the user's point.
     */
    private class BulbIncrementUpdater(private val amount: Int) : Function1<UserInfo, Unit> {
        override fun invoke(userInfo: UserInfo) {
            userInfo.point = userInfo.point + amount
        }
    }

    /**
     * Used after the magic fly animation: adds the amount to the user's magic.
     */
    private class CoinIncrementUpdater(private val amount: Int) : Function1<UserInfo, Unit> {
        override fun invoke(userInfo: UserInfo) {
            userInfo.magic = userInfo.magic + amount
        }
    }

}
