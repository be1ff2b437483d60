/*
 * Mutable prop record whose defaults, including a fresh ScoreInfo, stand in for absent JSON keys.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadPropRecord {
    var isSumData: Int = 0
    var actionCode: String = ""
    var drawingUid: String = ""
    var scoreInfo: ScoreInfo = ScoreInfo()
}
