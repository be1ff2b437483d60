package com.ralrilor.game.pbn.modules.journey.ui

import app.sync.BaseDialogFragment
import common.ConfirmDialog
import app.sync.EventTracker
import app.sync.StageRecordProvider

class QuitDialogListener(
    private val dialog: ConfirmDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.ResultListener {
    override fun onResult(tag: Int, state: String) {
        // Only tag 1 confirms quitting. Elapsed time is read after exitActivity(true), and
        // failures here are not caught.
        if (tag == 1) {
            dialog.dismiss()
            fragment.exitActivity(true)
            val duration = fragment.stageViewModel.elapsedTime()
            val levelId = StageRecordProvider.getLevelId(
                fragment.sceneStageInfo.sceneIndex,
                fragment.sceneStageInfo.index
            )

            EventTracker.trackClickView(
                "quit",
                "quit", mapOf<String, Any>(
                    "level_id" to levelId,
                    "duration" to duration
                ))
        }
    }
}
