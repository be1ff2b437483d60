/*
 * Carries one drawing's details from a response; every property starts at an empty string, zero,
 * false, empty list or a fresh object, so fields absent from the JSON keep usable values when
 * DrawingInfoJsonAdapter fills them.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.ralrilor.game.pbn.modules.home.dao.EventInfo
import com.ralrilor.game.pbn.modules.home.dao.LabelMap
import com.squareup.moshi.JsonClass

/**
 * @des 作品详情响应
 */
@JsonClass(generateAdapter = true)
class DrawingInfo {
    var cornerUrl:String = ""//角标

    var difficulty:Int = 0

    var doneFile:String = ""

    var drawingPriceUnit:String = ""//价格单位

    //活动信息
    var eventInfo:EventInfo = EventInfo()

    var gifFile:String = ""
    var isFinishEvent:Boolean = false
    var labelMap:LabelMap = LabelMap()
    var name:String = ""
    var price:Int = 0//价格
    var resType:String = ""
    var thumbnailFile:String = ""
    var uid:String = ""
    var unlockModeList:List<String> = emptyList()
    var zipEncrypt:Boolean = false
    var zipFile:String = ""

}
