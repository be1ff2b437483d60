package app.sync

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.notification.NotifyReceiver

// The hearts-refilled reminder: 30 minutes after it is set (this build's choice), or at once.
class FillHeartNotificationTime : NotificationSchedule() {

    override val channelId: String
        get() = "com.ralrilor.game.pbn.notification.fillheart"

    override fun nextTriggerTime(): Long = System.currentTimeMillis() + 30 * 60 * 1000L

    /** Hands the slot to NotifyReceiver now, as its alarm would. */
    fun showNotification(context: Context, requestCode: Int) {
        val intent = Intent(context, NotifyReceiver::class.java)
        intent.putExtra("notify_type", channelId)
        intent.putExtra("request_code", requestCode)
        context.sendBroadcast(intent)
    }
}
