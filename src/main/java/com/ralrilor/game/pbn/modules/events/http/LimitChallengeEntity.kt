/*
 * Holds one limited-time challenge as parsed from JSON, with derived flags for expiry and
 * completion.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass
import app.sync.Clock

/**
 * 限时挑战实体
 */
@JsonClass(generateAdapter = true)
class LimitChallengeEntity {
    var bannerUrl: String = ""//图片路径
    var name: String = ""//名字
    var endTime: Long = 0//结束时间 结束时间
    var firstTimeReward: Int = 0//首次通关奖励 首次通关奖励
    var rankFirstReward: Int = 0//排行榜奖励
    var uid: String = ""
    var status: Int = 1 //  2 "已结束"
    var drawingDoneFile: String = ""//绘图路径

    /**
     * endTime is compared against Clock.currentTimeMillis(), so an entity left at the default 0
     * always counts as expired, while one equal to the current time does not.
     */
    val isExpired: Boolean
        get() =
            endTime < Clock.currentTimeMillis()

    val isFinished: Boolean
        get() = status == 2

}
