package com.ralrilor.game.pbn.modules.journey.ui

import app.sync.BaseDialogFragment
import app.sync.EventTracker
import app.sync.FeedbackSettings
import common.PauseDialog

class PauseDialogListener(
    private val dialog: PauseDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.ResultListener {
    /**
     * Tags 1 and 2 dismiss this dialog before opening the next one. Tag 0 only records the event.
     * Tags 3 and 4 switch background music, and 4 also refreshes the scene. Tags 5 and 6 switch
     * vibration. Any other tag is ignored.
     */
    override fun onResult(tag: Int, state: String) {
        when (tag) {
            0 -> EventTracker.trackEvent("journeypainting_pause", "continue")

            1 -> {
                dialog.dismiss()
                fragment.showRestart()
                EventTracker.trackEvent("journeypainting_pause", "restart")
            }

            2 -> {
                dialog.dismiss()
                fragment.showQuitDialog()
                EventTracker.trackEvent("journeypainting_pause", "quit")
            }

            3 -> {
                FeedbackSettings.isBgmOpen = true
                fragment.sceneViewModel.isSceneMusicEnabled = true
            }

            4 -> {
                FeedbackSettings.isBgmOpen = false
                fragment.sceneViewModel.isSceneSoundEnabled = false
                fragment.sceneViewModel.refreshScene()
            }

            5 -> fragment.numberView.isVibrator = true

            6 -> fragment.numberView.isVibrator = false
        }
    }
}
