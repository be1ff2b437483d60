package app.sync

/** Helpers of the match game's user data. */
object MatchGameUserManager {

    /** A duration as minutes, seconds and hundredths, as the game shows its times: "01:23.45". */
    fun formatCountdown(durationMillis: Long): String = DateUtils.formatTime(durationMillis)
}
