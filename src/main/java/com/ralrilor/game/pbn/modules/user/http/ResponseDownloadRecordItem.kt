/*
 * Holds one downloaded coloring record with its progress and drawing data. Every field starts at a
 * non-null default that the JSON adapter keeps when a key is absent.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

@JsonClass(generateAdapter = true)
class ResponseDownloadRecordItem {

    var isFinished = false
    var createTime: Long = 0
    var updateTime: Long = 0
    var syncTimestamp: Long = 0
    var processInfo = ProcessInfo()
    var dataId = ""
    var drawingInfo = ColoringEntity()//绘本信息
}
