/*
 * Posts the noon notification card at most once per calendar day. runNotifyCheck moves to an IO
 * thread, stamps "last_noon_notify_time" and calls loadDailyCard. That method posts the check-in
 * card while the clock-in streak is unfinished; otherwise it loads the daily image and then posts
 * the daily card. Each card is built as RemoteViews: on Android 12 and later a compact view with
 * the full card as second view, and before that the full card alone with a null second view. Both
 * cards share channel "ColorTime_Noon_Notify" and notification id 1011, and their close buttons
 * broadcast that id to NotifyCleanReceiver.
 */
package com.ralrilor.game.pbn.notification.noon

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import app.sync.ClockInManager
import app.sync.DateUtils
import app.sync.EventTracker
import app.sync.NoonTextProvider
import app.sync.NotificationHelper
import app.sync.NotificationScheduler
import app.sync.RemoteConfigManager
import com.blankj.utilcode.util.ScreenUtils
import app.sync.Clock as TimeProvider
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver

class NoonCardNotification : NotificationHelper() {

    /**
     * True only when the base check passes and the last noon stamp is not from today; for example,
     * a stamp written this morning blocks another card until the date changes.
     */
    override fun isAdsEnabled(): Boolean = super.isAdsEnabled() && !DateUtils.isToday(KeyValueStore.getLong("last_noon_notify_time", 0))

    /**
     * Applies when fewer days are clocked in than required and the "check_in_notify" flag is set,
     * which it is by default when unset. In that case it returns true and tracks the impression
     * even if notifications are disallowed and nothing is posted, so the caller skips the daily
     * card.
     */
    fun tryShowCheckIn(): Boolean {
        val bonus = ClockInManager.getDailyBonus()
        if (bonus.daysClockIn < bonus.dayForClockIn && KeyValueStore.instance
                .getBoolean("check_in_notify", true)) {
            if (areNotificationsAllowed()) showCheckInNotification(bonus.daysClockIn)
            EventTracker.instance.trackImpression("notification_card", eventProperty = mapOf("notification_cate" to "checkin"))
            return true
        }
        return false
    }

    fun runNotifyCheck() {
        ThreadUtils.executeByIo( object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                // The stamp is written before loadDailyCard runs, so an attempt that stops on a
                // locked screen or fails still uses up today's slot. Any exception is recorded,
                // and the task still returns true.
                if (isAdsEnabled()) {
                    try { KeyValueStore.instance.putLong("last_noon_notify_time", TimeProvider.now()); loadDailyCard() } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }
                }
                return true
            }
            override fun onSuccess(result: Boolean?) { }
        })
    }

    // From Android 12 the compact custom view is paired with the full card as the expanded view
    fun buildCheckInViews(context: Context, resultIntent: PendingIntent, notifyId: Int, day: Int): Pair<RemoteViews, RemoteViews?> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Pair(buildCheckInCustomViews(context, day), getCheckInRemoteViewsBeforeS(context, resultIntent, notifyId, day))
        } else Pair(getCheckInRemoteViewsBeforeS(context, resultIntent, notifyId, day), null)

    /**
     * The compact check-in view carries only the title and subtitle and sets no click intents.
     */
    fun buildCheckInCustomViews(context: Context, day: Int): RemoteViews = RemoteViews(context.packageName, 2131558952).apply {
        setTextViewText(R.id.status_text, NoonTextProvider.getTitle())
        setTextViewText(R.id.subtitle_text, NoonTextProvider.getSubtitle(day))
    }

    /**
     * day indexes signInRewards directly and must be in range; day 6 also reads index 7. For
     * example, day 2 shows reward 2 only.
     */
    fun getCheckInRemoteViewsBeforeS(context: Context, resultIntent: PendingIntent, notifyId: Int, day: Int): RemoteViews = RemoteViews(context.packageName, 2131558433).apply {
        setOnClickPendingIntent(2131363038, resultIntent)
        setTextViewText(R.id.status_text, NoonTextProvider.getTitle())
        setTextViewText(R.id.subtitle_text, NoonTextProvider.getSubtitle(day))
        // Request code 1011 keeps this close broadcast apart from the daily card's, which uses 6;
        // the extra carries the notification id to dismiss.
        setOnClickPendingIntent(R.id.iv_close, PendingIntent.getBroadcast(context, 1011,
            Intent(context, NotifyCleanReceiver::class.java).apply { putExtra("notifyID", notifyId) }, getPendingIntentFlags()))

        val remoteConfigManager = RemoteConfigManager.instance
        val data = remoteConfigManager.signInRewards[day]
        // The reward icon goes into close_icon and the count into day_text as "x" plus the number,
        // e.g. "x3".
        setImageViewResource(R.id.close_icon, getIconResId(data.rewardsType))
        setTextViewText(R.id.day_text, "x" + data.rewardsCount.toString())

        // On the last day the reward at index 7 is shown as a second prop
        if (day == 6) {
            val rewardDay = remoteConfigManager.signInRewards[7]
            val stampResId = getIconResId(rewardDay.rewardsType)
            setViewVisibility(R.id.title_text, View.VISIBLE)
            setViewVisibility(2131362804, View.VISIBLE)
            setViewVisibility(R.id.reward_text, View.VISIBLE)
            setImageViewResource(2131362804, stampResId)
            setTextViewText(R.id.reward_text, "x${rewardDay.rewardsCount}")
        }
    }

    fun buildDailyViews(context: Context, resultIntent: PendingIntent, bitmap: Bitmap?, notifyId: Int): Pair<RemoteViews, RemoteViews?> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Pair(buildDailyCustomViews(context), getRemoteViewsBeforeS(context, resultIntent, bitmap, notifyId))
        } else Pair(getRemoteViewsBeforeS(context, resultIntent, bitmap, notifyId), null)

    /**
     * The compact daily view repeats the title and subtitle for today's index, without
     * description, image or click intents.
     */
    fun buildDailyCustomViews(context: Context): RemoteViews = RemoteViews(context.packageName, 2131558943).apply {
        val index = NoonTextProvider.getTodayIndex()
        setTextViewText(R.id.status_text, NoonTextProvider.getDailyTitle(index))
        setTextViewText(R.id.subtitle_text, NoonTextProvider.getDailySubtitle(index))
    }

    /**
     * The cover is set only when a bitmap arrived; otherwise the layout's own image stays.
     */
    fun getRemoteViewsBeforeS(context: Context, resultIntent: PendingIntent, bitmap: Bitmap?, notifyId: Int): RemoteViews = RemoteViews(context.packageName, 2131558942).apply {
        val index = NoonTextProvider.getTodayIndex()
        setOnClickPendingIntent(R.id.content_layout, resultIntent)
        setTextViewText(R.id.content_text, NoonTextProvider.getDailyDescription())
        setTextViewText(R.id.status_text, NoonTextProvider.getDailyTitle(index))
        setTextViewText(R.id.subtitle_text, NoonTextProvider.getDailySubtitle(index))
        if (bitmap != null) setImageViewBitmap(R.id.cover_image, bitmap)
        setOnClickPendingIntent(R.id.iv_close, PendingIntent.getBroadcast(context, 6,
                Intent(context, NotifyCleanReceiver::class.java).apply { putExtra("notifyID", notifyId) }, getPendingIntentFlags()))
    }

    /**
     * Any type other than "bulb", null included, gets the second icon.
     */
    fun getIconResId(type: String?): Int = if (type == "bulb") 2131689683 else 2131689837

    /**
     * Does nothing without an application context. A tap opens the daily intent under activity
     * request code 2, the same code the check-in card uses.
     */
    fun showDailyNotification(bitmap: Bitmap?) {
        Utils.getApp()?.applicationContext?.let { context ->
            val manager = NotificationManagerCompat.from(context)
            val channelId = "ColorTime_Noon_Notify"
            createChannel(manager, channelId, "ColorTime_Channel")
            val pendingIntent = PendingIntent.getActivity(context, 2, NoonTextProvider.getDailyIntent(context), getPendingIntentFlags())
            val viewsPair = buildDailyViews(context, pendingIntent, bitmap, 1011)
            showNotification(context, 1011, channelId, viewsPair.first, viewsPair.second, null, pendingIntent, manager)
            NotificationScheduler.onConnectivityChanged(true)
        }
    }

    fun showCheckInNotification(day: Int) {
        // Posts nothing while the screen is locked.
        if (ScreenUtils.isScreenLock()) return
        Utils.getApp()?.applicationContext?.let { context ->
            val manager = NotificationManagerCompat.from(context)
            val channelId = "ColorTime_Noon_Notify"
            createChannel(manager, channelId, "ColorTime_Channel")
            val pendingIntent = PendingIntent.getActivity(context, 2, NoonTextProvider.getCheckInIntent(context), getPendingIntentFlags())
            val viewsPair = buildCheckInViews(context, pendingIntent, 1011, day)
            showNotification(context, 1011, channelId, viewsPair.first, viewsPair.second, null, pendingIntent, manager)
            NotificationScheduler.onPowerChanged(true)
        }
    }

    fun loadDailyCard() {
        // A locked screen ends the attempt with nothing tracked, although runNotifyCheck has
        // already stamped today.
        if (ScreenUtils.isScreenLock()) return
        if (tryShowCheckIn()) return
        EventTracker.instance.trackImpression("notification_card", eventProperty = mapOf("notification_cate" to "daily"))
        // With no daily image URI nothing is posted, although the daily impression is already
        // tracked. A null drawable still posts the card, just without a cover. Permission is
        // checked only once the image callback fires.
        NoonTextProvider.getDailyImageUri()?.let {
            NoonTextProvider.loadDailyImage(Utils.getApp(), it) { drawable ->
                if (areNotificationsAllowed()) {
                    showDailyNotification(drawable?.toBitmap())
                }
            }
        }
    }
}
