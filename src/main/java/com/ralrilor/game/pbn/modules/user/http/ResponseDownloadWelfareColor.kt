/*
 * Holds one downloaded welfare color entry, read and written by Moshi through these field names.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadWelfareColor {
    var syncTimestamp = 0L
    var timestamp = 0L
    var dataId = ""
    var drawingUid = ""
}
