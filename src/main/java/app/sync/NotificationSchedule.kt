package app.sync

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.notification.NotifyReceiver

/**
 * A notification slot that wakes the app at its next time: an alarm broadcasts to NotifyReceiver
 * with the slot's channelId as "notify_type", which NotificationScheduler.handleNotificationIntent
 * turns into the slot's card.
 */
abstract class NotificationSchedule {

    abstract val channelId: String

    abstract fun nextTriggerTime(): Long

    /** Sets (or replaces, per requestCode) the slot's alarm; exact asks for an exact wake-up. */
    fun scheduleAlarm(context: Context, requestCode: Int, exact: Boolean) {
        val intent = Intent(context, NotifyReceiver::class.java)
        intent.putExtra("notify_type", channelId)
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        if (exact) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTriggerTime(), pendingIntent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTriggerTime(), pendingIntent)
        }
    }
}
