/*
 * Holds one downloaded unlock record, which Moshi reads and writes by these field names.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadUnlockRecordItem {
    var unlockType = 0
    var unlockTime = 0L
    var syncTimestamp = 0L
    var dataId = ""
    var drawingUid = ""
}
