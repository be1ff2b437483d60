/*
 * Shows the result screen after a journey painting stage is filled: the finished picture, an
 * optional video gift, and, after one second, a result dialog with the stars earned. Callers pass
 * the stage info and elapsed duration through the static setters in the companion object before
 * the view is ready. If either is missing, or the duration is not positive, the activity is
 * finished instead. The picture and effect label come from the activity-scoped view model shared
 * with the coloring screen. A dialog that comes due after state is saved waits until onResume.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.sync.AppUtils
import app.sync.BaseBindingFragment
import app.sync.EventTracker
import app.sync.FillColorViewModel
import app.sync.Logger
import app.sync.StageRecordProvider
import app.sync.VideoGiftAssets
import app.sync.WelldoneDialogFragment
import app.sync.isCompleted
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.databinding.FragmentJourneyFillcolorFinishedBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

class JourneyFillColorFinishedFragment :
    BaseBindingFragment<FragmentJourneyFillcolorFinishedBinding>(FragmentJourneyFillcolorFinishedBinding::inflate) {

    /**
     * Scoped to the activity, so it holds the same coloring entity and bitmaps the painting screen
     * produced.
     */
    private val viewModel by activityViewModels<FillColorViewModel>()

    lateinit var sceneStageInfo: SceneStageInfo

    /**
     * Set when the delayed dialog could not be shown because the fragment manager had saved state;
     * onResume clears it once the dialog is shown.
     */
    private var resultDialogPending = false

    companion object {

        /**
         * Static, so the value outlives this fragment instance; onViewReady reads it but never
         * clears it.
         */
        private var pendingStageInfo: SceneStageInfo? = null
        fun setStageInfo(stageInfo: SceneStageInfo?) {
            pendingStageInfo = stageInfo
        }

        /**
         * Elapsed painting time used for the star count and tracking; it must be above zero or
         * onViewReady finishes the activity.
         */
        private var duration: Long = 0
        fun setDuration(duration: Long) {
            JourneyFillColorFinishedFragment.duration = duration
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitOnDoubleBack()
        }
    }

    /**
     * 上次按返回键的时间
     */
    private val lastBackPressTime = AtomicLong(0L)

    private fun exitOnDoubleBack() {
        // 两秒内重复触发时忽略
        if (abs(System.currentTimeMillis() - lastBackPressTime.get()) > 2000) {
            lastBackPressTime.set(System.currentTimeMillis())
            activity?.finish()
        }
    }

    override fun onViewReady() {
        //拦截返回键，交给 exitOnDoubleBack 处理
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val stageInfo = pendingStageInfo
        if (stageInfo != null && duration > 0) {
            sceneStageInfo = stageInfo
            showFinishedBitmap()

            showVideoGift()

            // Posted on the image view so it runs on the main thread after one second; the view
            // check avoids touching the binding after teardown.
            binding.imageView.postDelayed({
                if (!isViewDestroyed()) {
                    // Showing a dialog after state is saved would throw, so the dialog is flagged
                    // here and shown from onResume instead.
                    if (parentFragmentManager.isStateSaved) {
                        resultDialogPending = true
                    } else {
                        showResultDialog()
                    }
                }
            }, 1000L)

            EventTracker.trackPageView("journeypainting_result")
        } else {
            activity?.finish()
        }

    }

    override fun onResume() {
        super.onResume()
        if (resultDialogPending && !isViewDestroyed() && !parentFragmentManager.isStateSaved) {
            resultDialogPending = false
            showResultDialog()
        }
    }

    override fun onDestroyView() {
        releaseVideoGift()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs after onDestroyView; the isViewDestroyed guard in releaseVideoGift decides
        // whether the binding is touched.
        releaseVideoGift()
    }

    private fun showResultDialog() {
        val stageRecordProvider = StageRecordProvider
        // Stars come from the stage's reward standard weighed against the duration.
        val starCount = stageRecordProvider.calculateStarCount(
            sceneStageInfo.responseStageInfo.rewardStandard,
            duration
        )

        val fm = parentFragmentManager
        val dialog = WelldoneDialogFragment()
        dialog.starCount = starCount
        dialog.name = sceneStageInfo.responseStageInfo.photoTitle
        dialog.cost = duration
        dialog.picture = binding.imageView.drawable
        dialog.imageUrl = sceneStageInfo.responseStageInfo.drawingInfo.doneFile
        // Dismissing the dialog ends the screen through the same path as the back key.
        dialog.setDismissListener { exitOnDoubleBack() }
        dialog.show(fm, "")

        // Holds the stage number for the scene and stage index, which is reported as level_id.
        val filePath =
            stageRecordProvider.getStageNumber(
                sceneStageInfo.sceneIndex,
                sceneStageInfo.index
            )

        EventTracker.trackClickView(
            "journeypainting_result", "taptocontinue", mapOf(
                "duration" to duration,
                "get_stars" to starCount,
                "level_id" to filePath
            )
        )
    }

    private fun showFinishedBitmap() {
        try {
            //显示全图
            if (viewModel.coloringEntity.isCompleted()) {
                binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // A ready bitmap that is not recycled is shown at once; otherwise the problem is
            // recorded and the code falls back to observing colorBitmapLiveData.
            val alphaBmp = viewModel.fillColorInfo.coloredBitmap
            if (alphaBmp != null) {
                if (!alphaBmp.isRecycled) {
                    Logger.tag("fill_finished").d("finishColoredBitmap 封面图展示正常========")
                    binding.imageView.setImageBitmap(alphaBmp)
                    return
                } else {
                    Logger.tag("fill_finished").e("finishColoredBitmap is isRecycled")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("finishColoredBitmap is isRecycled"))
                }
            } else {
                Logger.tag("fill_finished").e("finishColoredBitmap is null")
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("finishColoredBitmap is null"))
            }
            // Observed with the fragment as owner, so each new bitmap that is not recycled
            // replaces the image.
            viewModel.colorBitmapLiveData.observe(this) {
                if (!it.isRecycled) {
                    Logger.tag("fill_finished")
                        .d("coloredBitmapLiveData 封面图展示正常========")
                    binding.imageView.setImageBitmap(it)
                } else {
                    Logger.tag("fill_finished").e("coloredBitmapLiveData is isRecycled")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("viewModel.coloredBitmapLiveData is isRecycled"))
                }
            }
        } catch (e: Exception) {
            // Any exception leaves the image as it was and is recorded instead of crashing the
            // screen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun releaseVideoGift() {
        if (!isViewDestroyed()) {
            binding.videoGiftView.release()
        }
    }

    private fun showVideoGift() {
        // Video gifts are skipped below Android Oreo.
        if (AppUtils.isBelowOreo()) return
        activity?.let {
            // The view becomes visible before the label and path checks, so it stays visible even
            // when no gift is prepared.
            binding.videoGiftView.visibility = View.VISIBLE
            if (!binding.videoGiftView.isPrepared()) {
                val categoryEntities = viewModel.coloringEntity.labelMap.effectLabel
                if (categoryEntities.isEmpty()) {
                    return
                }
                val giftInfo =
                    VideoGiftAssets.findVideoGift(categoryEntities[0])
                val path = giftInfo.first
                val audioPath = giftInfo.second
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(audioPath)) {
                    return
                }
                binding.videoGiftView.prepare(
                    it,
                    path,
                    audioPath,
                    this,
                    null,
                    null
                )
            }
            // Runs whether the view was just prepared or was already prepared.
            binding.videoGiftView.play()
        }
    }
}
