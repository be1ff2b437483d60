package app.sync

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.matchgame.db.MatchGameUserInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Helpers of the match game's user data. */
object MatchGameUserManager {

    /** The player's stored match-game record, or a fresh one while none is stored. */
    fun getUserInfo(): MatchGameUserInfo =
        BoxStoreHolder.box<MatchGameUserInfo>()?.query()?.build()?.findFirst() ?: MatchGameUserInfo()

    /** A duration as minutes, seconds and hundredths, as the game shows its times: "01:23.45". */
    fun formatCountdown(durationMillis: Long): String = DateUtils.formatTime(durationMillis)

    /**
     * The text with each part between [start] and [end] drawn in [color] at [textSize] dp; the
     * markers themselves are dropped. A start marker without its end is left as it stands.
     */
    fun highlightSpanWithSize(
        text: String, start: String, end: String, color: Int, textSize: Int
    ): SpannableStringBuilder = highlight(text, start, end, color, textSize)

    /** As highlightSpanWithSize, keeping the text's own size. */
    fun highlightSpan(text: String, start: String, end: String, color: Int): SpannableStringBuilder =
        highlight(text, start, end, color, null)

    private fun highlight(
        text: String, start: String, end: String, color: Int, textSize: Int?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var from = 0
        while (true) {
            val open = text.indexOf(start, from)
            val close = if (open < 0) -1 else text.indexOf(end, open + start.length)
            if (close < 0) {
                builder.append(text, from, text.length)
                return builder
            }
            builder.append(text, from, open)
            val spanStart = builder.length
            builder.append(text, open + start.length, close)
            builder.setSpan(ForegroundColorSpan(color), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (textSize != null) builder.setSpan(AbsoluteSizeSpan(textSize, true), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = close + end.length
        }
    }

    /**
     * The rank title of the play started at [startGameTime] (1 to 12, see MatchGameUserInfo.level)
     * and the number of that play on its GMT+8 day.
     */
    fun getRankInfo(startGameTime: Long): Pair<Int, Int> {
        val info = getUserInfo()
        val played = if (isSameDay(info.lastChallengeTime, startGameTime)) info.curDayChallengeTimes else 0
        return Pair(info.level, played + 1)
    }

    /** A play lost: it counts as a challenge of its day and ends the run of passes. */
    fun markFailed(startGameTime: Long) {
        val info = getUserInfo()
        countChallenge(info, startGameTime)
        info.passTimes = 0
        save(info)
    }

    /** A play won in [playTime] ms: it counts as a challenge and adds to the run of passes. */
    fun markSuccess(playTime: Long, startGameTime: Long) {
        val info = getUserInfo()
        countChallenge(info, startGameTime)
        info.lastPassTime = Clock.now()
        info.lastPassUsedTime = playTime
        info.passTimes += 1
        save(info)
    }

    /** The reward of the day of [startGameTime] is taken (MatchGameUserInfo.isLastRewardOnDay). */
    fun markRewarded(startGameTime: Long) {
        val info = getUserInfo()
        info.lastRewardTime = startGameTime
        save(info)
    }

    /** Remembers that the star tip was shown for the play started at [startGameTime]. */
    fun markTipShown(startGameTime: Long) {
        KeyValueStore.instance.putLong("match_game_star_tip_time", startGameTime)
    }

    private fun countChallenge(info: MatchGameUserInfo, startGameTime: Long) {
        info.curDayChallengeTimes =
            if (isSameDay(info.lastChallengeTime, startGameTime)) info.curDayChallengeTimes + 1 else 1
        info.lastChallengeTime = startGameTime
    }

    private fun save(info: MatchGameUserInfo) {
        BoxStoreHolder.box<MatchGameUserInfo>()?.put(info)
    }

    /** Days are GMT+8 days, as MatchGameUserInfo counts them. */
    private fun isSameDay(first: Long, second: Long): Boolean {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        return sdf.format(first) == sdf.format(second)
    }
}
