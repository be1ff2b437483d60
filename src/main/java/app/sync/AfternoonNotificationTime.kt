/*
 * Computes the next afternoon reminder time in epoch milliseconds, at 18:mm:00 local time with mm
 * drawn at random from 40 through 49.
 */
package app.sync

import java.util.Calendar
import kotlin.random.Random

// 下午提醒时间: 18:40 到 18:50之间随机时间
class AfternoonNotificationTime : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.afternoon"

    override fun nextTriggerTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        // The upper bound is exclusive, so the minute is 40 to 49 and never 50.
        calendar.set(Calendar.MINUTE, Random.Default.nextInt(40, 50))
        calendar.set(Calendar.SECOND, 0)

        // If that moment has already passed today, the reminder rolls to tomorrow at the same
        // random minute.
        if (Calendar.getInstance().after(calendar)){
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
