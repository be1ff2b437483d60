package app.sync

import java.util.Calendar
import kotlin.random.Random

// Night reminder: a random time between 21:00 and 21:30 (this build's choice)
class NightNotificationTime : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.night"

    override fun nextTriggerTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 21)
        calendar.set(Calendar.MINUTE, Random.Default.nextInt(0, 30))
        calendar.set(Calendar.SECOND, 0)

        // A slot that has already passed today moves to the same window tomorrow.
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
