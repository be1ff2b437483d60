/*
 * Holds one achievement entry as Moshi JSON data; every property has a default, so a missing key
 * falls back to zero or an empty string.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseAchievement(
    var receiveTime: Long = 0L,
    var achieveTargetTime: Long = 0L,
    var lastOpenTime: Long = 0L,
    var syncTimestamp:Long = 0L,
    var level: Int = 0,
    var achievementCode: String = "",
    var completeCount: Int = 0,
    var targetCount: Int = 0,
    var dataId: String = ""
) {
}
