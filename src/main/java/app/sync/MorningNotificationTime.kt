package app.sync

import java.util.Calendar
import kotlin.random.Random

// Morning reminder: a random time between 08:00 and 08:30 (this build's choice)
class MorningNotificationTime : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.morning"

    override fun nextTriggerTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, Random.Default.nextInt(0, 30))
        calendar.set(Calendar.SECOND, 0)

        // A slot that has already passed today moves to the same window tomorrow.
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
