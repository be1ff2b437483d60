/*
 * Model for one downloaded event record; its initial values stay for any key absent from the JSON.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadEventRecordItem {
    var dataId: String = ""
    var eventId: String = ""
    var drawingUid: String = ""
    var timestamp: Long = 0
    var eventReceiveTime: Long = 0
    var syncTimestamp: Long = 0
}
