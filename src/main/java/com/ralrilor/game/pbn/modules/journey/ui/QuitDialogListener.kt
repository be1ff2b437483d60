/*
 * Handles the quit confirmation: on confirming, it closes the dialog, leaves the screen, and
 * records a quit click event carrying the stage number and elapsed play time.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.journey.dialog.ReminderDialog as ConfirmDialog
import app.sync.EventTracker
import app.sync.StageRecordProvider

class QuitDialogListener(
    private val dialog: ConfirmDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.DialogCallback {
    override fun onResult(tag: Int, state: String) {
        // Only tag 1 confirms quitting. Elapsed time is read after exitActivityFrom(true), and
        // failures here are not caught.
        if (tag == 1) {
            dialog.dismiss()
            fragment.exitActivityFrom(true)
            val duration = fragment.journeyTimerViewModel.elapsedMillis
            // The stage number is derived from the scene index and the stage's index within that
            // scene, both taken from sceneStageInfo.
            val levelId = StageRecordProvider.getStageNumber(
                fragment.sceneStageInfo.sceneIndex,
                fragment.sceneStageInfo.index
            )

            // Event and view names are both "quit"; any other tag skips tracking entirely.
            EventTracker.trackClickView(
                "quit",
                "quit", mapOf<String, Any>(
                    "level_id" to levelId,
                    "duration" to duration
                ))
        }
    }
}
