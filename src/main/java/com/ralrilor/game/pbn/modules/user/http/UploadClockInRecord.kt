/*
 * Holds a clock-in time, a streak count and a date, defaulting to zero or empty.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadClockInRecord {
    var clockInTime = 0L//打卡时间
    var streakDays = 0//连续天数
    var clockInDate: String = ""//打卡日期
}
