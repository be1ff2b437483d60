/*
 * ObjectBox entity for one user's drawing within an event, holding its sync flag, sync time and
 * receive time; id 0 means not yet stored.
 */
package com.ralrilor.game.pbn.modules.events.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class EventDrawingRecord(@Id var id: Long = 0) {
    var dataId: String = ""
    var userId: String = ""
    var eventId: String = ""
    var drawingUid: String = ""
    var drawingTimestamp: Long = 0
    var isSync: Boolean = false
    var eventReceiveTime: Long = 0
    var syncTimestamp: Long = 0

    /**
     * Joins event and drawing ids, so "e1" and "d7" give "e1_d7".
     */
    val uniqueKey: String
        get() = "${eventId}_${drawingUid}"
}
