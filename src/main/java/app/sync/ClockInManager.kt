/*
 * Works out the current user's daily clock-in state from the record returned by
 * findFirstRecordOfFirstDay. getDailyBonus asks computeStreakDays for a day number and turns it
 * into the streak length and the next claimable day. Gaps are measured both in the record's stored
 * time zone and in the device's current one, so both views have to agree before a day is kept or
 * advanced.
 */
package app.sync

import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData

object ClockInManager {

    fun getDailyBonus(): DailyBonusData {
        val uid = UserSession.uid
        val clockInRecord = ClockInDao.findFirstRecordOfFirstDay(uid)
        val dailyBonusData = DailyBonusData()
        if (clockInRecord == null) {
            //没打卡过，初始化状态为可以打卡，并且连续打卡了0天
            dailyBonusData.daysClockIn = 0
            dailyBonusData.dayForClockIn = 1
        } else {
            val diff = computeStreakDays(clockInRecord)
            // 0 means the streak broke, and above 7 the cycle is over. For example, daysClockIn 7
            // with a clock-in one day ago gives 8, so the state resets to 0 days and day 1.
            if (diff == 0 || diff > 7) {
                // 中断或超过7天，就初始化状态
                dailyBonusData.daysClockIn = 0
                dailyBonusData.dayForClockIn = 1
            } else {
                // 未中断，显示正常状态
                dailyBonusData.daysClockIn = clockInRecord.daysClockIn
                dailyBonusData.dayForClockIn = diff
            }
        }
        Logger.tag("clock_in")
            .info("发送通知,已连签的天数 " + dailyBonusData.daysClockIn + " 最新可以签到的是 " + dailyBonusData.dayForClockIn + "天")
        return dailyBonusData
    }

    fun computeStreakDays(clockInRecord: ClockInRecord): Int {
        val clockInTimeZone = clockInRecord.clockInTimezone
        val clockInTimestamp = clockInRecord.clockInTimestamp
        val curTimeZone = AppUtils.instance.timeZoneId
        val curTimestamp = Clock.currentTimestamp()

        val dayInterval =
            DateUtils.daysBetween(curTimestamp, clockInTimestamp, clockInTimeZone)
        val dayInterval2 =
            DateUtils.daysBetween(curTimestamp, clockInTimestamp, curTimeZone)
        Logger.tag("clock_in").debug("dayInterval is $dayInterval dayInterval2 is $dayInterval2")
        // Branch order matters. The same day in both zones keeps the stored count, and a gap of
        // more than one day in the current zone returns 0. Exactly one day in the current zone
        // with a nonzero gap in the stored zone returns count+1, so 3 becomes 4. Any other mixed
        // result falls through to 0.
        return when {
            dayInterval <= 0 && dayInterval2 <= 0 -> {
                Logger.tag("clock_in")
                    .warn("距离上次签到在同一天,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone curTimeZone is $curTimeZone curTimestamp is" +
                            " $curTimestamp")
                clockInRecord.daysClockIn
            }
            dayInterval2 > 1 -> {
                Logger.tag("clock_in")
                    .warn("距离上次签到超过一天,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone curTimeZone is $curTimeZone curTimestamp is" +
                            " $curTimestamp")
                0
            }
            dayInterval2 == 1 && dayInterval != 0 -> {
                Logger.tag("clock_in")
                    .warn("距离上次签到不在同一天，可以签到,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone curTimeZone is $curTimeZone curTimestamp is $curTimestamp")
                clockInRecord.daysClockIn + 1
            }
            else -> {
                Logger.tag("clock_in")
                    .warn("其他情况,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone curTimeZone is $curTimeZone curTimestamp is $curTimestamp")
                0
            }
        }
    }
}
