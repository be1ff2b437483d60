/*
 * One limited-time event entry with its reward, end time and image paths, plus derived expiry and
 * completion flags.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo
import com.squareup.moshi.JsonClass
import app.sync.Clock

/**
 * 限时活动
 */
@JsonClass(generateAdapter = true)
class LimitPuzzleCategoryEntity {
    var rank: Int = 0
    var endTime: Long = 0
    var bannerUrl: String = ""
    var name: String = ""//名字
    var uid: String = ""
    var reward = ActivityRewardInfo()//奖励
    /**
     * The default 1 means not finished; only the value 2 makes isFinished true.
     */
    var firstTimeReward: Int = 1
    var drawingDoneFile: String = ""//绘图路径

    /**
     * An entry whose endTime was never set stays at 0 and therefore always reads as expired.
     */
    val isExpired: Boolean
        get() =
            endTime < Clock.currentTimeMillis()

    val isFinished: Boolean
        get() = firstTimeReward == 2
}
