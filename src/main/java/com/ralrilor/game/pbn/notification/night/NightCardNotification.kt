/*
 * Posts a night card notification at most once per calendar day, using the same flow as the
 * morning card but with night layouts. scheduleNotify checks the gate on an IO thread and saves
 * "last_night_notify_time". When notifications are allowed, it reaches showNotification through
 * showCard. That method builds the views with buildRemoteViewPair and posts them under id 1013 on
 * its own channel.
 */
package com.ralrilor.game.pbn.notification.night

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver
import app.sync.EventTracker as Analytics
import app.sync.Clock
import app.sync.DateUtils
import app.sync.NotificationHelper
import app.sync.NotificationScheduler
import app.sync.NotifyHelper
import com.blankj.utilcode.util.ScreenUtils

class NightCardNotification : NotificationHelper() {
    override fun isAdsEnabled(): Boolean {
        // This returns true only when the base check passes and the saved night time is not today,
        // so at most one attempt runs per day.
        return super.isAdsEnabled() &&
                !DateUtils.isToday(KeyValueStore.getLong("last_night_notify_time", 0))
    }

    fun scheduleNotify() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean?>() {
            override fun doInBackground(): Boolean? {
                if (isAdsEnabled()) {
                    try {
                        // The time is saved before the permission check, so a day with
                        // notifications turned off still uses up the slot.
                        KeyValueStore.putLong("last_night_notify_time", Clock.now())
                        if (areNotificationsAllowed()) {
                            showCard(this@NightCardNotification)
                        }

                        // Unlike the morning card, the "sleep" event is logged whenever the gate
                        // passes, even when notifications are not allowed and nothing is shown.
                        Analytics.logEvent("notification_card", params = mapOf("notification_cate" to "sleep"))
                    } catch (e: Exception) {
                        // A failure after the time was saved still leaves today marked as used.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                return true
            }

            override fun onSuccess(aBoolean: Boolean?) {
            }
        })
    }

    // On Android 12+ the first view is the compact layout and the second the full one
    fun buildRemoteViewPair(
        context: Context, pendingIntent: PendingIntent,
        notifyId: Int,
    ): Pair<RemoteViews, RemoteViews?> {
        // On S and later the second view carries the tap and close intents; the first has none.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Pair(
                buildRemoteViews(context),
                getRemoteViewsBeforeS(context, pendingIntent, notifyId)
            )
        } else {
            Pair(
                getRemoteViewsBeforeS(context, pendingIntent, notifyId),
                null
            )
        }
    }

    fun buildRemoteViews(context: Context): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.remote_notify_card_layout_two_night)
        // This index is drawn separately from the one in getRemoteViewsBeforeS, so the two views
        // of a pair may show different text.
        val notifyIndex = NotifyHelper.randomNotifyIndex()
        remoteViews.setTextViewText(R.id.tv_notify_title, NotifyHelper.getNotifyTitle(notifyIndex))
        remoteViews.setTextViewText(R.id.tv_notify_content, NotifyHelper.getNotifyDesc(notifyIndex))
        return remoteViews
    }

    fun getRemoteViewsBeforeS(context: Context, pendingIntent: PendingIntent, notifyId: Int): RemoteViews {
        val remoteViewsOne = RemoteViews(context.packageName, R.layout.remote_notify_card_layout_night)
        remoteViewsOne.setOnClickPendingIntent(R.id.lv_group, pendingIntent)

        val notifyIndex = NotifyHelper.randomNotifyIndex()
        remoteViewsOne.setTextViewText(R.id.tv_notify_title, NotifyHelper.getNotifyTitle(notifyIndex))
        remoteViewsOne.setTextViewText(R.id.tv_notify_content, NotifyHelper.getNotifyDesc(notifyIndex))

        // The close button asks NotifyCleanReceiver to cancel this notification
        remoteViewsOne.setOnClickPendingIntent(
            R.id.iv_close, PendingIntent.getBroadcast(context, 8,
            object : Intent(context, NotifyCleanReceiver::class.java) {
                // Request code 8 keeps this close intent separate from the morning card's code 5.
                // Both target NotifyCleanReceiver, and extras such as notifyID do not count when
                // PendingIntents are matched.
                init {
                    putExtra("notifyID", notifyId)
                }
            }, pendingIntentFlags)
        )
        return remoteViewsOne
    }

    fun showNotification() {
        // If the screen is locked, the method returns before posting, but the day's time is
        // already saved, so no night card appears that day.
        if (ScreenUtils.isScreenLock()) {
            return
        }

        val context = Utils.getApp()?.applicationContext ?: return
        val notificationManager = NotificationManagerCompat.from(context)
        val channelId = "ColorTime_Night_Notify"
        val channelName = "ColorTime_Channel"

        createChannel(notificationManager, channelId, channelName)

        val mainIntent = NotifyHelper.createNotifyIntent(context).apply {
            putExtra("source", "source_notify_card")
        }

        val pendingIntent = PendingIntent.getActivity(context, 2, mainIntent, pendingIntentFlags)
        // This id differs from the morning card's 1010, so the two cards never replace each other,
        // and the close intent cancels by this id.
        val notifyId = 1013
        val remoteViews = buildRemoteViewPair(context, pendingIntent, notifyId)

        showNotification(context,
            notifyId,
            channelId,
            remoteViews.first,
            remoteViews.second,
            null,
            pendingIntent,
            notificationManager)

        // This runs only after a post and is skipped by both early returns above.
        NotificationScheduler.onPowerChanged(true)
    }


    companion object {
        /**
         * This lets Java call showCard as a static method. It shows the card on the caller's
         * thread, which is the IO worker when called from scheduleNotify.
         */
        @JvmStatic
        fun showCard(notification: NightCardNotification) {
            notification.showNotification()
        }
    }
}
