/*
 * Holds one downloaded puzzle record; fields absent from the JSON keep these defaults, so isSync
 * reads true.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadPuzzleRecord {
    var activityId = ""
    var drawingId = ""
    var finishedTime = 0L
    var index = 0
    var isSync: Boolean = true
    var syncTimestamp = 0L
    var userId = ""
}
