package app.sync

/** The reminder that a colouring challenge is about to end: one hour before its end time. */
class ChallengeEndReminder(private val endTime: Long) : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.coloring_activity"

    override fun nextTriggerTime(): Long = endTime - 60 * 60 * 1000L

    fun send(context: android.content.Context, requestCode: Int, exact: Boolean) = scheduleAlarm(context, requestCode, exact)
}
