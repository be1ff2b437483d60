/*
 * A mutable event record whose two Long times default to zero and whose two strings default to
 * empty.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadEventsRecord {
    var timestamp: Long = 0
    var eventReceiveTime: Long = 0
    var drawingUid: String = ""
    var eventId: String = ""
}
