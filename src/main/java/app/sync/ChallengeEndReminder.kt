package app.sync

/**
 * The reminder of a colouring challenge: at its end time, when its card (for an ended challenge) can
 * be posted; an earlier time would, in the last hour, fall in the past, fire at once and re-arm.
 */
class ChallengeEndReminder(private val endTime: Long) : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.coloring_activity"

    override fun nextTriggerTime(): Long = endTime

    fun send(context: android.content.Context, requestCode: Int, exact: Boolean) = scheduleAlarm(context, requestCode, exact)
}
