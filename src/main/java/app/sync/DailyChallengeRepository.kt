/*
 * Keeps a single daily-challenge user record in memory, loading it from DailyChallengeStore or,
 * when nothing is stored, creating one with a random UUID and saving it at once. Every mutator
 * first calls ensureUserInfo, then changes fields and writes the whole record back to the store.
 * Day boundaries for the per-day count are taken in GMT+8.
 */
package app.sync

import android.text.TextUtils
import com.ralrilor.game.pbn.modules.activity.daily.db.DailyChallengeUserInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.Pair

object DailyChallengeRepository {

    private lateinit var gameUserInfo: DailyChallengeUserInfo

    init {
        ensureUserInfo()
    }

    fun ensureUserInfo() {
        if (!::gameUserInfo.isInitialized) {
            DailyChallengeStore.load()?.let { gameUserInfo = it }
        }
        if (!::gameUserInfo.isInitialized) {
            gameUserInfo = createUserInfo()
            DailyChallengeStore.save(gameUserInfo)
        }
    }

    fun getUserInfo(): DailyChallengeUserInfo {
        ensureUserInfo()
        return gameUserInfo
    }

    fun recordLogin(timestamp: Long) {
        ensureUserInfo()
        // If the previous challenge fell on the same GMT+8 calendar day the count grows, otherwise
        // it restarts at 1; a login at 23:59 followed by one at 00:01 GMT+8 leaves the count at 1.
        if (isSameDay(gameUserInfo.lastChallengeTime, timestamp)) {
            gameUserInfo.curDayChallengeTimes += 1
        } else {
            gameUserInfo.curDayChallengeTimes = 1
        }
        gameUserInfo.lastChallengeTime = timestamp
        DailyChallengeStore.save(gameUserInfo)
    }

    fun recordWin(timestamp: Long) {
        ensureUserInfo()
        gameUserInfo.lastPassTime = timestamp
        gameUserInfo.passTimes += 1
        // recordLogin saves the record, so the pass fields set above are persisted together with
        // the login update.
        recordLogin(timestamp)
    }

    fun updateTimestamp(timestamp: Long) {
        ensureUserInfo()
        gameUserInfo.lastRewardTime = timestamp
        DailyChallengeStore.save(gameUserInfo)
    }

    /**
     * Reads straight from the store rather than the cached record, and yields 0 when nothing is
     * stored.
     */
    fun getStoredCount(): Int = DailyChallengeStore.load()?.getTodayChallengeTimes() ?: 0

    fun generateUuid(): String = UUID.randomUUID().toString()

    fun createUserInfo(): DailyChallengeUserInfo {
        return DailyChallengeUserInfo().apply {
            userId = generateUuid()
        }
    }

    fun formatTime(timeMs: Long): String {
        // For example 125430 ms gives 2 minutes, 5 seconds and 43 hundredths, formatted as
        // "02:05.43".
        val minutes = timeMs / (60 * 1000)
        val seconds = (timeMs % (60 * 1000)) / 1000
        val milliseconds = (timeMs % 1000) / 10
        return String.format("%02d:%02d.%02d", minutes, seconds, milliseconds)
    }

    fun getMonthDay(time: Long): Pair<Int, Int> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        val date = dateFormat.format(time)
        val str = date.split("-")
        return Pair(str[1].toInt(), str[2].toInt())
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        dayFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        val day1 = dayFormat.format(time1)
        val day2 = dayFormat.format(time2)
        return TextUtils.equals(day1, day2)
    }
}
