/*
 * Posts the fill-heart custom notification from a background task. scheduleNotification runs on an
 * IO thread, records the time and a daily count, then calls postFillHeartNotification when
 * notifications are allowed. That method creates the channel and the tap intent and starts the
 * optional image load. Only inside the load callback does it build the RemoteViews pair and show
 * notification 1014. From Android S on, the first view uses the S layout and the second the older
 * layout. Before S, only the older layout is sent.
 */
package com.ralrilor.game.pbn.notification.fillheart

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver

import app.sync.Clock
import app.sync.FillHeartImages
import app.sync.FillHeartTexts
import com.bumptech.glide.Glide
import app.sync.NotificationHelper
import com.blankj.utilcode.util.ScreenUtils

class FillHeartCardNotification : NotificationHelper() {

    fun scheduleNotification() {
        ThreadUtils.executeByIo(
            object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    // When isAdsEnabled() is false, nothing is stored or posted, yet the task
                    // still returns true. Any exception inside is sent to Crashlytics and
                    // swallowed.
                    if (isAdsEnabled()) {
                        try {
                            val store = KeyValueStore.instance
                            store.putLong("last_fill_heart_notify_time", Clock.now())
                            // The count starts from 0 when absent, so a stored 2 becomes 3. Time
                            // and count are written before the permission check, so they advance
                            // even when nothing is posted.
                            store.putInt("today_fill_heart_notify_count", store.getInt("today_fill_heart_notify_count", 0) + 1)
                            if (areNotificationsAllowed()) postFillHeartNotification()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    return true
                }

                override fun onSuccess(result: Boolean) {
                }
            }
        )
    }

    /**
     * Builds the first and second views for showNotification. On S and later the first is the S
     * layout; before S the second is null.
     */
    fun buildRemoteViewPair(context: Context, bitmap: Bitmap?, intent: PendingIntent, notifyId: Int): Pair<RemoteViews, RemoteViews?> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Pair(buildRemoteViewsForS(context, bitmap), getRemoteViewsBeforeS(context, bitmap, intent, notifyId))
        } else {
            Pair(getRemoteViewsBeforeS(context, bitmap, intent, notifyId), null)
        }
    }

    /**
     * The S layout gets no click intents, only title, image and description. The placeholder
     * resource stands in when bitmap is null.
     */
    fun buildRemoteViewsForS(context: Context, bitmap: Bitmap?): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.layout_fill_heart_card_s)

        view.setTextViewText(R.id.tv_title, FillHeartTexts.title())
        if (bitmap != null) view.setImageViewBitmap(R.id.coloring_image, bitmap)
        else view.setImageViewResource(R.id.coloring_image, FillHeartImages.placeholderResId())
        view.setTextViewText(R.id.tv_desc, FillHeartTexts.description())
        return view
    }

    /**
     * The content layout fires the given intent. The close button sends a broadcast with request
     * code 9 to NotifyCleanReceiver, carrying notifyId under "notifyID".
     */
    fun getRemoteViewsBeforeS(context: Context, bitmap: Bitmap?, intent: PendingIntent, notifyId: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_fill_heart_card)

        remoteViews.setOnClickPendingIntent(R.id.content_layout, intent)

        if (bitmap != null) remoteViews.setImageViewBitmap(R.id.coloring_image, bitmap)
        else remoteViews.setImageViewResource(R.id.coloring_image, FillHeartImages.placeholderResId())

        remoteViews.setTextViewText(R.id.tv_title, FillHeartTexts.title())
        remoteViews.setTextViewText(R.id.tv_desc, FillHeartTexts.description())
        remoteViews.setOnClickPendingIntent(
            R.id.iv_close,
            PendingIntent.getBroadcast(
                context, 9, Intent(context, NotifyCleanReceiver::class.java).apply {
                    putExtra("notifyID", notifyId)
                }, getPendingIntentFlags()
            )
        )
        return remoteViews
    }

    /**
     * When the URL is empty, onReady runs at once with null on the calling thread. Otherwise Glide
     * calls it later, with null on failure or clear.
     */
    fun loadBitmap(context: Context, onReady: (Bitmap?) -> Unit) {
        val url = FillHeartImages.imageUrl()
        if (url.isNotEmpty()) {
            // Glide starts loads on the main thread only; this runs on an IO thread.
            ThreadUtils.runOnUiThread {
                Glide
                    .with(context)
                    .load(url)
                    .into(BitmapLoadTarget(onReady))
            }
        } else {
            onReady(null)
        }
    }

    fun postFillHeartNotification() {
        // A locked screen stops the post here, after the caller has already stored the time and
        // count.
        if (ScreenUtils.isScreenLock()) return

        // If Utils.getApp() gives null, nothing is posted.
        val context = Utils.getApp()?.applicationContext ?: return

        val manager = NotificationManagerCompat.from(context)

        createChannel(
            manager,
            "ColorTime_Fill_Heart",
            "ColorTime_Channel"
        )
        val backIntent = FillHeartTexts.buildIntent(context)
        backIntent.putExtra("source", "source_notify_card")
        // Request code 2 keys this activity PendingIntent. It serves as the content tap in the
        // older layout and is also passed to showNotification.
        val pendingIntent = PendingIntent.getActivity(
            context,
            2,
            backIntent,
            getPendingIntentFlags()
        )

        // Posting is asynchronous: the notification is shown only when the image callback fires.
        loadBitmap(context) { bitmap ->
            val views = buildRemoteViewPair(context, bitmap, pendingIntent, 1014)
            // Both the close broadcast inside the views and this call use notification id 1014.
            showNotification(
                context,
                1014,
                "ColorTime_Fill_Heart",
                views.first,
                views.second,
                null,
                pendingIntent,
                manager
            )
        }
    }
}
