/*
 * Holds a home response whose properties start as empty objects, maps, strings or arrays, so
 * absent JSON keys leave them empty.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseHome {
    var challenge: Challenge = Challenge()
    var commonActivity: CommonActivity = CommonActivity()
    var banner: Banner = Banner()
    var category: Category = Category()
    var labelTranslate: Map<String, String> = mapOf()
    var todayDrawing: String = ""
    var unlockByStoneList: Array<String> = arrayOf()
}
