package app.sync

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.ralrilor.game.pbn.modules.matchgame.db.MatchGameUserInfo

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
            builder.setSpan(AbsoluteSizeSpan(textSize, true), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = close + end.length
        }
    }
}
