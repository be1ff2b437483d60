/*
 * Helpers for posting custom-layout notifications: permission and enablement checks,
 * version-dependent PendingIntent flags, channel setup, and building the notification from remote
 * views. Callers create the channel with initialChannel or createChannel before showNotification
 * posts to that channel id.
 */
package app.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.MyApplication
import com.blankj.utilcode.util.ScreenUtils

abstract class NotificationHelper {
    fun isNotificationsAllowed(): Boolean {
        // True only when permissions are granted, the device runs above API 28 (P) and
        // notifications are enabled for the app, so on API 28 and below it is always false.
        return Permissions.hasPermissions(MyApplication.context) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) &&
                NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
    }

    open fun isAdsEnabled(): Boolean {
        // True only when MyApplication.isReady is false and the screen is not locked.
        return !MyApplication.isReady && !ScreenUtils.isScreenLock()
    }

    fun getPendingIntentFlags(): Int {
        // FLAG_IMMUTABLE is added from API 31 (S), where every PendingIntent must declare its
        // mutability.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
    }

    /** The names the card notifications use for the members above. */
    @get:JvmName("pendingIntentFlagsValue")
    val pendingIntentFlags: Int
        get() = getPendingIntentFlags()

    fun areNotificationsAllowed(): Boolean = isNotificationsAllowed()

    fun createChannel(notificationManager: NotificationManagerCompat, id: String, name: String) =
        initialChannel(notificationManager, id, name)

    fun initialChannel(notificationManager: NotificationManagerCompat, id: String, name: String) {
        // 为了支持 android 8.0 及以上，需要先初始化渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance allows heads-up display; creating a channel id that already exists
            // does not change its importance.
            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Push Notification"
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(
        context: Context,
        notificationId: Int,
        channelId: String,
        remoteViews: RemoteViews,
        bigRV: RemoteViews?,
        contentIntent: PendingIntent?,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManagerCompat
    ) {
        // Without permissions nothing is posted and no error is raised.
        if (!Permissions.hasPermissions(context)) {
            return
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(remoteViews)
            .setContentIntent(contentIntent ?: pendingIntent)

        bigRV?.let {
            builder.setCustomBigContentView(it)
        }
        notificationManager.notify(notificationId, builder.build())
    }
}
