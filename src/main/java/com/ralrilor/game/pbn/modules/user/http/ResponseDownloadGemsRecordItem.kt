/*
 * Model for one downloaded gems record, with actionInfo as a nested object; initial values stay
 * for keys absent from the JSON.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class  ResponseDownloadGemsRecordItem {
    var dataId: String = ""
    var actionCode: String = ""
    var drawingUid: String = ""
    var actionInfo: GemsActionInfo = GemsActionInfo()
    var stoneAdd: Int = 0
    var syncTimestamp: Long = 0
    var isSumData: Int = 0
}
