/*
 * Carries a puzzle record to upload, filled from a stored PuzzleRecordEntity.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadPuzzleRecord {
    var activityId: String = ""
    var drawingId: String = ""
    var index: Int = 0
    var finishedTime: Long = 0
    /**
     * Copies the entity's fields onto this object and returns it for chaining; the entity's
     * coloringId becomes drawingId.
     */
    fun fromEntity(entity_: PuzzleRecordEntity): UploadPuzzleRecord {
        finishedTime = entity_.finishedTime
        activityId = entity_.activityId
        drawingId = entity_.coloringId
        index = entity_.index
        finishedTime = entity_.finishedTime
        return this
    }
}
