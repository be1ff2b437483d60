/*
 * Posts a notification for the current user's active coloring challenge, with the work done on
 * ThreadUtils' IO pool. checkAndNotify runs first. It checks the ad and permission gate, looks up
 * the active challenge and checks that notifications are allowed, the screen is unlocked and an
 * app context exists. Then it calls the private showNotification and tracks an impression.
 * showNotification creates the channel, builds the PendingIntent that opens the challenge and
 * hands the RemoteViews pair from buildRemoteViews to the inherited showNotification. On Android
 * 12 (S) and later two layouts are built; below that only the older layout is built.
 */
package com.ralrilor.game.pbn.notification.activity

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
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivityInfo
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver
import app.sync.ChallengeNotifier
import app.sync.ColoringActivityDao
import app.sync.EventTracker
import app.sync.NotificationHelper
import app.sync.Permissions
import com.blankj.utilcode.util.ScreenUtils
import app.sync.UserSession

class ActivityCardNotification : NotificationHelper() {

    /**
     * Evaluates left to right and stops at the first false, so the parent's check and the token
     * lookup only run once Permissions.hasPermission passes.
     */
    override fun isAdsEnabled(): Boolean {
        return Permissions.hasPermission(MyApplication.context) && super.isAdsEnabled() && UserSession.hasAccessToken()
    }

    /**
     * Returns at once and does the work on the IO pool. Any exception from the lookup or from
     * posting is recorded to Crashlytics and swallowed, so the caller gets no failure signal. The
     * task's Boolean is true on every path, and onSuccess ignores it.
     */
    fun checkAndNotify() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {

            override fun doInBackground(): Boolean {
                if (!isAdsEnabled()) return true
                try {
                    val info = ColoringActivityDao.findActiveInfo(UserSession.uid, true)
                    // Needs an active challenge for the current uid, notifications allowed, an
                    // unlocked screen and an app context; otherwise nothing is shown or tracked.
                    if (info != null && areNotificationsAllowed() && !ScreenUtils.isScreenLock() && Utils.getApp() != null) {
                        showNotification(info)
                        EventTracker.trackImpression(
                            "notification_card",
                            eventProperty = mapOf("notification_cate" to "challengeend")
                        )

                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }

            override fun onSuccess(aBoolean: Boolean?) {
            }
        })
    }

    /**
     * Returns (primary, secondary). On API 31+ the primary is the S layout, which carries only the
     * title, and the secondary is the older layout with its click targets. Below API 31 the
     * primary is the older layout and the secondary is null.
     */
    fun buildRemoteViews(
        context: Context,
        intent: PendingIntent,
        info: ColoringActivityInfo,
        notifyId: Int
    ): Pair<RemoteViews, RemoteViews?> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val viewS = buildRemoteViewsS(context, info)
            val viewBeforeS = getRemoteViewsBeforeS(context, intent, info, notifyId)
            return Pair(viewS, viewBeforeS)
        } else {
            val viewBeforeS = getRemoteViewsBeforeS(context, intent, info, notifyId)
            return Pair(viewBeforeS, null)
        }
    }

    fun buildRemoteViewsS(context: Context, info: ColoringActivityInfo): RemoteViews {
        // This layout gets no click handlers of its own. Only the title text is set.
        val views = RemoteViews(context.packageName, R.layout.layout_notification_challenge_s)
        views.setTextViewText(R.id.tv_title, ChallengeNotifier.buildTitle(info.activityName))
        return views
    }

    fun getRemoteViewsBeforeS(
        context: Context, intent: PendingIntent, info: ColoringActivityInfo, notifyId: Int
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.layout_notification_challenge)
        val startAction = intent
        views.setOnClickPendingIntent(R.id.ll_to_draw, startAction)
        views.setTextViewText(R.id.tv_title, ChallengeNotifier.buildTitle(info.activityName))
        // The close button sends a broadcast to NotifyCleanReceiver carrying the notification id
        // under "notifyID". The request code is fixed at 11, so whether repeated posts share one
        // PendingIntent depends on the inherited pendingIntentFlags. The anonymous Intent subclass
        // only adds that extra in its init block.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            11,
            object : Intent(context, NotifyCleanReceiver::class.java) {
                init {
                    this.putExtra("notifyID", notifyId)
                }
            },
            pendingIntentFlags
        )
        views.setOnClickPendingIntent(R.id.iv_close, pendingIntent)
        return views
    }

    private fun showNotification(info: ColoringActivityInfo) {
        // Nothing is shown while the screen is locked or without a context. checkAndNotify checks
        // the same conditions before tracking the impression.
        if (ScreenUtils.isScreenLock()) return
        // Uses the application context for the manager and the PendingIntents, and returns quietly
        // when Utils.getApp() is null.
        val ctx = Utils.getApp()?.applicationContext ?: return
        val manager = NotificationManagerCompat.from(ctx)
        val channelID = "ColorTime_Activity_Notify"
        val name = "ColorTime_Channel"
        // The channel must exist before posting on Android 8.0+, where notification channels
        // apply. Its id and name are fixed strings.
        createChannel(manager, channelID, name)

        val intentBase =
            ChallengeNotifier.buildIntent(ctx, info.activityId, info.activityName)
        // This extra lets the opened screen tell that it was started from this notification card.
        intentBase.putExtra("source", "source_notify_card")
        val pendingIntent = PendingIntent.getActivity(ctx, 2, intentBase, pendingIntentFlags)

        // The id is fixed, so a new post with the same id replaces the previous challenge card
        // instead of adding a second one. The same id reaches the close button's broadcast.
        val notifyId = 1016

        val views = buildRemoteViews(ctx, pendingIntent, info, notifyId)
        showNotification(
            ctx,
            notifyId,
            channelID,
            views.first,
            views.second,
            null,
            pendingIntent,
            manager
        )
    }
}
