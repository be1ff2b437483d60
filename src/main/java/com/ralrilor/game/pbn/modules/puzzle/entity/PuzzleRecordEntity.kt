/*
 * An ObjectBox entity recording one puzzle entry for a user, with its index, sync flag and
 * timestamps; activityAndColoringId joins the two ids with no separator.
 */
package com.ralrilor.game.pbn.modules.puzzle.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PuzzleRecordEntity(
    @Id
    var id: Long = 0L,
) {
    var activityId: String = ""
    var coloringId: String = ""
    var userId: String = ""
    var index: Int = 0
    var isSync: Boolean = false
    var syncTimestamp: Long = 0L
    var finishedTime:Long =0L

    val activityAndColoringId: String
        get() = "$activityId$coloringId"
}
