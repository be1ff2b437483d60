/*
 * Scene record of five strings and a list of ResponseStageInfo, all empty until filled.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseSceneInfo {
    var uid = ""
    var name = ""
    var description = ""
    var thumbnailFile = ""
    var zipFile = ""
    var levelInfoList: MutableList<ResponseStageInfo> = mutableListOf()
}
