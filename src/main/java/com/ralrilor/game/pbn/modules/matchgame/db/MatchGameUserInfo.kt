/*
 * Keeps one player's match game state in the ObjectBox store: profile text, a daily challenge
 * counter, a pass streak, and the times of the last pass, challenge, reward and level-up
 * animation. Each same-day check formats two epoch-millisecond values as yyyyMMdd in GMT+8 and
 * compares the strings, so a day rolls over at midnight GMT+8 whatever the device zone is. The
 * current time comes from TimeProvider.instance, except in the two checks that take the time as an
 * argument. The text getters split formatted times into parts and pass them to
 * ResourceStringProvider.
 */
package com.ralrilor.game.pbn.modules.matchgame.db

import android.text.TextUtils
import app.sync.MatchGameUserManager
import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.db.KeyValueStore
import app.sync.Clock as TimeProvider
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 说明:魔法对决 个人信息
 */
@Entity
class MatchGameUserInfo(
    @Id
    var id: Long = 0
) {
    var userId = ""//用户id
    var nickName = ""//用户昵称
    var avatar = ""//用户头像
    var region = ""//所属公会
    /**
     * Set from the clock when the object is built, so a new instance starts with the current time.
     */
    var createTime: Long = TimeProvider.instance.currentTimeMillis()  //用户创建时间
    var curDayChallengeTimes = 0//当天挑战次数
    var lastPassTime: Long = 0//上次通关时间
    var lastPassUsedTime: Long = 0//上次通关耗时
    var lastChallengeTime: Long = 0//上次挑战时间
    var lastRewardTime: Long = 0//上次奖励时间
    var lastShowLevelUpAnimTime: Long = 0//上次展示等级提升动画的时间
    /**
     * Drives level. For example, 0 gives level 1 and 15 gives level 12 because of the cap.
     */
    var passTimes = 0//连续通关的次数

    /** The rank title: 1 for a new player, one up for each pass in a row, at most 12. */
    val level: Int
        get() = (passTimes + 1).coerceAtMost(12)

    fun isPassedToday(): Boolean {
        // A value of 0 means the player has never passed, so false is returned without any date
        // formatting.
        if (lastPassTime == 0L) return false
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        return TextUtils.equals(sdf.format(lastPassTime), sdf.format(TimeProvider.instance.currentTimeMillis()))
    }
    fun getTodayChallengeTimes():Int{
        // When the counter is already 0 it is returned as is, with no date check.
        if (curDayChallengeTimes == 0) return 0
        val now = TimeProvider.instance.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        // A counter left from another GMT+8 day is cleared. For example, a challenge at 23:50
        // yesterday and a read at 00:10 today give different strings, so the result is 0. The
        // reset changes only this object and is not written to the store here.
        if (!TextUtils.equals(sdf.format(lastChallengeTime), sdf.format(now))) {
            curDayChallengeTimes = 0
        }
        return curDayChallengeTimes
    }

    fun getLastPassTimeText(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        // When lastPassTime is 0 this formats the epoch, which is 08:00 in GMT+8.
        val timeStr: String = sdf.format(lastPassTime)
        val timeArr: List<String> = timeStr.split(":")
        // "09:05" splits into "09" and "05", which become the two arguments of the resource
        // string.
        if (timeArr.size >= 2) {
            return ResourceStringProvider.getString(
                2131952231,
                timeArr[0],
                timeArr[1]
            )
        }
        return timeStr
    }

    fun getLastPassUsedTimeText(): String {
        // MatchGameUserManager.formatCountdown does all of the formatting of the stored duration.
        return MatchGameUserManager.formatCountdown(lastPassUsedTime)
    }

    fun getCreateTimeText(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        val timeStr: String = sdf.format(createTime)
        // "2024-03-07" splits into year, month and day strings, which become the three arguments
        // of the resource string.
        val timeArr: List<String> = timeStr.split("-")
        if (timeArr.size >= 3) {
            return ResourceStringProvider.getString(
                2131953100,
                timeArr[0],
                timeArr[1],
                timeArr[2]
            )
        }
        return timeStr
    }
    /** Whether the star tip was shown for the play started at [startGameTime] (MatchGameUserManager.markTipShown). */
    fun isTipShown(startGameTime: Long): Boolean =
        KeyValueStore.instance.getLong("match_game_star_tip_time", 0L) == startGameTime

    //该天是否已领取过奖励
    fun isLastRewardOnDay(currentTimeMs:Long):Boolean{
        // Unlike isPassedToday, this compares against the time the caller passes in rather than
        // the clock.
        if (lastRewardTime == 0L) return false
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        return TextUtils.equals(sdf.format(lastRewardTime), sdf.format(currentTimeMs))
    }
    //该天是否已展示过等级提升动画
    fun isLevelUpAnimShownOnDay(currentTimeMs:Long):Boolean{
        if (lastShowLevelUpAnimTime == 0L) return false
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        return TextUtils.equals(sdf.format(lastShowLevelUpAnimTime), sdf.format(currentTimeMs))
    }
}
