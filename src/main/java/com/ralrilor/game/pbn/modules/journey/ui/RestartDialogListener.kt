package com.ralrilor.game.pbn.modules.journey.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync.BaseDialogFragment
import common.ConfirmDialog
import app.sync.EventTracker
import app.sync.StageRecordProvider

class RestartDialogListener(
    private val dialog: ConfirmDialog,
    private val fragment: JourneyFillColorFragment
) : BaseDialogFragment.ResultListener {
    override fun onResult(tag: Int, state: String) {
        // Only tag 2 triggers the restart; other tags do nothing here.
        if (tag == 2) {
            dialog.dismiss()
            // Any exception in this sequence goes to Crashlytics instead of propagating, and the
            // event below is then not sent.
            try {
                fragment.exitActivity(false)
                // Read once after exitActivity(false) so the launch and the event carry the same
                // duration.
                val duration = fragment.stageViewModel.elapsedTime()
                // When the fragment has no activity, no restart is launched, but the event is
                // still sent.
                fragment.activity?.let { activity ->
                    JourneyFillColorActivity.startRestart(
                        activity = activity,
                        isFromStageList = fragment.isFromStageList,
                        stageId = fragment.sceneStageInfo.responseStageInfo.detail()
                            .stageId(),
                        sceneIndex = fragment.sceneIndex,
                        sceneStageInfo = fragment.sceneStageInfo,
                        fillProgress = fragment.viewModel.getFillProgress(),
                        durationTime = duration
                    )
                }
                val levelId = StageRecordProvider.getLevelId(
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
