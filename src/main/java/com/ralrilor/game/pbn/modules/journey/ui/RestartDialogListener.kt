/*
 * Handles the restart confirmation: it closes the dialog, leaves the current screen, relaunches
 * the same stage from the host activity with the coloring id, progress and elapsed time carried
 * over, then records a restart click event. Any exception after the dismiss is reported to
 * Crashlytics instead of propagating, so a failed relaunch does not escape the callback.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.journey.dialog.ReminderDialog as ConfirmDialog
import app.sync.EventTracker
import app.sync.StageRecordProvider

class RestartDialogListener(
    private val dialog: ConfirmDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.DialogCallback {
    override fun onResult(tag: Int, state: String) {
        // Only tag 2 confirms here, unlike the quit listener's tag 1; every other tag does
        // nothing.
        if (tag == 2) {
            dialog.dismiss()
            try {
                fragment.exitActivityFrom(false)
                // Read once after exitActivityFrom(false) so the launch and the event carry the same
                // duration.
                val duration = fragment.journeyTimerViewModel.elapsedMillis
                // When the fragment has no activity, no relaunch happens, yet the restart event
                // below is still tracked.
                fragment.activity?.let { activity ->
                    with(JourneyFillColorActivity.Launcher) { activity.startRestart(
                        fromStageListPage = fragment.fromStageList,
                        coloringId = fragment.viewModel.coloringEntity.coloringId,
                        sceneIndex = fragment.sceneIndex,
                        sceneStageInfo = fragment.sceneStageInfo,
                        lastProgress = fragment.viewModel.targetProgress.toDouble(),
                        lastConsumeTime = duration
                    ) }
                }
                // The stage number comes from the scene index and the stage's index within that
                // scene.
                val levelId = StageRecordProvider.getStageNumber(
                    fragment.sceneStageInfo.sceneIndex,
                    fragment.sceneStageInfo.index
                )
                EventTracker.trackClickView(
                    "restart",
                    "restart", mapOf<String, Any>(
                        "level_id" to levelId,
                        "duration" to duration
                    ))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
