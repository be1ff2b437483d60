/*
 * Tracks one achievement's progress: three times as Long, three counters as Int, and a code
 * string, all starting at zero or empty.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadAchievementRecord {
    var receiveTime = 0L //奖励领取时间，时间戳
    var achieveTargetTime = 0L //达成目标时间，时间戳
    var completeCount = 0 //累计完成总数，每一次操作累加后的数量
    var targetCount = 0 //完成总数目标，跟配置有关，所达成的阶段目标数量
    var level = 0 //成就等级
    var lastOpenTime = 0L //最后一次打开任务界面的时间，时间戳
    var achievementCode = ""
}
