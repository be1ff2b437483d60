/*
 * A mutable gems record whose nested actionInfo defaults to a new GemsActionInfo for each
 * instance.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadGemsRecord {
    var isSumData = 0
    var stoneAdd = 0
    var actionCode = ""
    var drawingUid = ""
    var actionInfo = GemsActionInfo()
}
