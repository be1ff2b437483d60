/*
 * Holds one user's daily challenge state, meaning the last challenge, reward and pass times and
 * their counters. Each check formats two times as yyyyMMdd in GMT+8 and compares the strings, so a
 * day runs from 16:00 to 16:00 UTC.
 */
package com.ralrilor.game.pbn.modules.activity.daily.db

import android.text.TextUtils
import app.sync.Clock
import io.objectbox.annotation.Entity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Entity
class DailyChallengeUserInfo(
    var id: Long = 0L,
) {
    var userId:String = ""
    var lastChallengeTime:Long = 0L
    var curDayChallengeTimes:Int = 0
    var lastRewardTime:Long = 0L
    var lastPassTime:Long = 0L
    var passTimes:Int = 0

    /**
     * Returns 0 at once when the count is 0. Otherwise, if the last challenge fell on a different
     * GMT+8 day, it clears curDayChallengeTimes on this object before returning it.
     */
    fun getTodayChallengeTimes():Int {
        if (curDayChallengeTimes == 0) {
            return 0
        }

        val now = Clock.now()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        //判断当前的时间和上次的完成时间不是同一天则置为0
        val lastDay = sdf.format(lastChallengeTime)
        val currentDay = sdf.format(now)
        if (!TextUtils.equals(lastDay,currentDay)) {
            curDayChallengeTimes = 0
        }
        return curDayChallengeTimes
    }

    /**
     * @param fromTime Long  要比较的时间
     * @return Boolean true表示当前时间是同一天
     */
    fun isRewardedOn(fromTime: Long): Boolean {
        //当前未获得奖励
        if (lastRewardTime == 0L) {
            return false
        }

        //上次奖励和当前时间不是同一天
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        // For example, a reward at 15:59 UTC and fromTime at 16:01 UTC on the same UTC date fall
        // on different GMT+8 days, so this returns false.
        val lastDay = sdf.format(lastRewardTime)
        val currentDay = sdf.format(fromTime)
        if (!TextUtils.equals(lastDay, currentDay)) {
            return false
        }

        return true
    }


    /**
     * 判断上次通过是否是今天
     */
    fun isPassedToday():Boolean{
        // A lastPassTime of 0 is treated as never passed.
        if (lastPassTime == 0L) {
            return false
        }
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        val lastDay = sdf.format(lastPassTime)
        val currentDay = sdf.format(Clock.now())
        if (!TextUtils.equals(lastDay, currentDay)) {
            return false
        }
        return true
    }


}
