package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

/**
 * 道具
 */
@JsonClass(generateAdapter = true)
class ResponseDownloadPropRecord {
    /**
     * Starts as a fresh instance, so scoreInfo is never null.
     */
    var scoreInfo = ScoreInfo()//增量详情
    var syncTimestamp: Long = 0
    var isSumData = 0//是否汇总所有	integer(int32) // 0 否 1 是
    var dataId = ""//	String
    var actionCode = ""//	String 获得途径码
    var drawingUid = ""//	String 图片uid
}
