/*
 * Immutable event carrying a stage record, its star increase and two flags; isNewStageRecord just
 * returns newStageRecord.
 */
package app.sync

import com.ralrilor.game.pbn.modules.journey.db.StageRecord

data class UpdateStageRecordEvent(
    val refreshNow: Boolean,
    val newStageRecord: Boolean,
    val increaseStars: Int,
    val stageRecord: StageRecord
) {
    val isNewStageRecord: Boolean
        get() = newStageRecord
}
