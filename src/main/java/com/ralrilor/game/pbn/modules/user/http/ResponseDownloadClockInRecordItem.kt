/*
 * Holds one clock-in record's timestamp, count, update time, date and id, each defaulting to zero
 * or empty.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadClockInRecordItem {
    var timestamp: Long = 0L
    var count: Int = 0
    var updateTime: Long = 0L
    var recordDate: String = ""
    var recordId: String = ""


}
