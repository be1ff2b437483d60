package com.ralrilor.game.pbn.modules.journey.ui

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.EventTracker
import app.sync.FeedbackSettings
import com.ralrilor.game.pbn.modules.journey.dialog.PauseDialog

class PauseDialogListener(
    private val dialog: PauseDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.DialogCallback {
    /**
     * Tags 1 and 2 dismiss this dialog before opening the next one. Tag 0 only records the event.
     * Tags 3 and 4 switch background music and the stage's music with it. Tags 5 and 6 switch
     * vibration. Any other tag is ignored.
     */
    override fun onResult(tag: Int, state: String) {
        when (tag) {
            0 -> EventTracker.trackEvent("journeypainting_pause", "continue")

            1 -> {
                dialog.dismiss()
                fragment.showRestartDialog()
                EventTracker.trackEvent("journeypainting_pause", "restart")
            }

            2 -> {
                dialog.dismiss()
                fragment.showQuitDialog()
                EventTracker.trackEvent("journeypainting_pause", "quit")
            }

            3 -> {
                FeedbackSettings.isBgmOpen(true)
                fragment.audioPlayerViewModel.resume()
            }

            4 -> {
                FeedbackSettings.isBgmOpen(false)
                fragment.audioPlayerViewModel.pause()
            }

            5 -> fragment.numberView.setVibrator(true)

            6 -> fragment.numberView.setVibrator(false)
        }
    }
}
