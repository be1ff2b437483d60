/*
 * Holds one downloaded stage record with its counts, stars and timestamps. Each number defaults to
 * zero and dataId to an empty string, and a generated Moshi adapter maps it to JSON.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

/**
 * 关卡信息
 */
@JsonClass(generateAdapter = true)
class ResponseDownloadStageRecordItem {
    var createTime: Long = 0L//第一次匹配到id时的createTime
    var stoneCount: Int = 0//增量，当前增量的累计
    var pageCount: Int = 0
    var finishedCount: Int = 0
    var recordUpdateTime: Long = 0L//updateTime的最大值
    var syncTimestamp: Long = 0L
    var dataId = ""
    var completeTime: Long = 0L
    var receiveTime: Long = 0L
    var sceneIndex: Int = 0
    var stage: Int = 0
    var stars: Int = 0
}
