/*
 * Schedules the timed notification alarms and the keep-alive work, and reacts when a notification
 * alarm is delivered. startScheduleTask adds an idle handler to the calling thread's message
 * queue. When that queue goes idle, the work moves to a cached pool thread, which sets the
 * morning, noon, afternoon and night alarms (throttled through lastAlarmTime) and starts the
 * keep-alive service. handleNotificationIntent reads the notify_type extra and shows the matching
 * card when its config and channel checks pass. It also re-arms that slot's alarm, so the cycle
 * continues. The fill-heart type has its own schedule and show methods.
 */
package app.sync

import app.sync.RemoteConfigManager as ConfigManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper
import com.ralrilor.game.pbn.notification.activity.ActivityCardNotification
import com.ralrilor.game.pbn.notification.afternoon.AfternoonCardNotification
import com.ralrilor.game.pbn.notification.fillheart.FillHeartCardNotification
import com.ralrilor.game.pbn.notification.morning.MorningCardNotification
import com.ralrilor.game.pbn.notification.night.NightCardNotification
import com.ralrilor.game.pbn.notification.noon.NoonCardNotification
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

object NotificationScheduler {
    /**
     * Returning false removes this idle handler from the queue, so each startScheduleTask call
     * leads to one background run.
     */
    fun onQueueIdle(): Boolean {
        Logger.debug("queueIdle")
        ThreadUtils.getCachedPool().execute {
            startInBackground()
        }
        return false
    }

    /**
     * 后台任务
     */
    fun startInBackground() {
        startKeepAliveService()
    }

    /** 设置补满爱心通知的闹钟 */
    fun scheduleImmediateNotification(type: String) {
        val context: Application = Utils.getApp()
        // Only the fill-heart type string is acted on; any other type does nothing.
        if ("com.ralrilor.game.pbn.notification.fillheart" == type) {
            FillHeartNotificationTime().scheduleAlarm(context, 7, false)
        }
    }

    /**
     * 立即显示通知
     */
    fun showImmediateNotification(type: String) {
        val context: Application = Utils.getApp()
        // Shows the fill-heart notification at once instead of setting an alarm, passing the same
        // 7 that scheduleImmediateNotification uses.
        if ("com.ralrilor.game.pbn.notification.fillheart" == type) {
            FillHeartNotificationTime().showNotification(context, 7)
        }
    }

    /**
     * 取消所有通知
     */
    fun cancelAllNotifications() {
        // All ids share one try block, so an exception on one cancel skips the ones after it and
        // is recorded to Crashlytics instead of propagating.
        try {
            val context: Application = Utils.getApp()
            NotificationManagerCompat.from(context)
                .cancel(1010)
            NotificationManagerCompat.from(context)
                .cancel(1011)
            NotificationManagerCompat.from(context)
                .cancel(1012)
            NotificationManagerCompat.from(context)
                .cancel(1013)
            NotificationManagerCompat.from(context)
                .cancel(1014)
            NotificationManagerCompat.from(context).cancel(1016)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    // 记录上次设置闹钟的时间，防止短时间内多次设置
    var lastAlarmTime: AtomicLong = AtomicLong(0L)

    /**
     * 统一的闹钟设置逻辑
     */
    fun scheduleAlarms(context: Application) {
        // 防止短时间内多次设置闹钟（5分钟内不重复设置）
        if (abs(System.currentTimeMillis() - lastAlarmTime.get()) > 300000) {
            // 5分钟 = 300000毫秒
            Logger.debug("startAlarmTask 重新设置闹钟了===========")
            // Because lastAlarmTime starts at 0, the first call always passes the check. For
            // example, with the time stored at 1,000,000 ms, a call at 1,200,000 differs by
            // 200,000 and is skipped, while a call at 1,400,000 differs by 400,000 and
            // reschedules. Because of abs, a clock moved back by more than five minutes also
            // passes.
            lastAlarmTime.set(System.currentTimeMillis())

            // 启动所有定时通知任务
            MorningNotificationTime().scheduleAlarm(context, 3, false)
            NoonNotificationTime().scheduleAlarm(context, 4, false)
            AfternoonNotificationTime().scheduleAlarm(context, 5, false)
            NightNotificationTime().scheduleAlarm(context, 6, false)
            // The challenge reminder check runs only inside this throttled branch, together with
            // the four slot alarms.
            ChallengeNotifier.showReminderIfNeeded(context)
        }
    }

    fun startScheduleTask() {
        Logger.debug("startScheduleTask")

        // startInBackground is deferred until the thread that called this has no pending messages.
        Looper.myQueue()
            .addIdleHandler { onQueueIdle() }
    }

    fun startKeepAliveService() {
        // Nothing is scheduled when Utils.getApp() returns null.
        val context = Utils.getApp() ?: return
        // 统一调用设置闹钟方法
        scheduleAlarms(context)

        // A failure to start the keep-alive work is recorded to Crashlytics, and the alarms set
        // above stay in place.
        try {
            KeepWorkHelper.getInstance()
                .startWorkService(context)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    fun onForegroundChanged(isForeground: Boolean) {
    }

    fun onScreenStateChanged(isScreenOn: Boolean) {
    }

    fun onPowerChanged(isPowerConnected: Boolean) {
    }

    fun onConnectivityChanged(isConnected: Boolean) {
    }

    fun handleNotificationIntent(intent: Intent?) {
        // 处理通知点击
        if (intent != null) {
            // TextUtils.equals accepts null, so a missing or unknown notify_type falls through
            // every branch without an exception and does nothing.
            val notifyType = intent.getStringExtra("notify_type")
            val context = Utils.getApp()
            if (TextUtils.equals(
                    notifyType,
                    "com.ralrilor.game.pbn.notification.morning"
                )
            ) {
                if (ConfigManager.getNotificationCardConfig()
                        .isMorningEnabled() && NotificationChannelChecker.isChannelEnabled("daily")
                ) {
                    MorningCardNotification().scheduleNotify()
                }
                // The morning alarm is re-armed whether or not the card was shown, so the daily
                // cycle continues even while the slot is disabled; noon, afternoon and night do
                // the same.
                MorningNotificationTime()
                    .scheduleAlarm(context, 3, false)
            } else if (TextUtils.equals(notifyType, "com.ralrilor.game.pbn.notification.noon")) {
                if (ConfigManager.getNotificationCardConfig()
                        .isNoonEnabled() && NotificationChannelChecker.isChannelEnabled("daily")
                ) {
                    NoonCardNotification().runNotifyCheck()
                }
                NoonNotificationTime().scheduleAlarm(context, 4, false)
            } else if (TextUtils.equals(notifyType, "com.ralrilor.game.pbn.notification.afternoon")) {
                // The afternoon card is gated only on the remote config flag, with no notification
                // channel check.
                if (ConfigManager.getNotificationCardConfig()
                        .isAfternoonEnabled()
                ) {
                    AfternoonCardNotification().checkShowNotification()
                }
                AfternoonNotificationTime().scheduleAlarm(context, 5, false)
            } else if (TextUtils.equals(notifyType, "com.ralrilor.game.pbn.notification.night")) {
                // The night card depends on the "other" channel, while the morning and noon cards
                // check "daily".
                if (ConfigManager.getNotificationCardConfig()
                        .isNightEnabled() && NotificationChannelChecker.isChannelEnabled("other")
                ) {
                    NightCardNotification().scheduleNotify()
                }
                NightNotificationTime()
                    .scheduleAlarm(context, 6, false)
            } else if (TextUtils.equals(notifyType, "com.ralrilor.game.pbn.notification.fillheart")) {
                val maxFillHeartTime: Int =
                    ConfigManager.getNotificationCardConfig().getFillHeartLimit()
                // The card is shown only while the counter is below the configured limit: a count
                // of 2 with a limit of 3 shows it, and a count of 3 does not. This branch sets no
                // new alarm.
                if (FillHeartCounter.getCount() < maxFillHeartTime) {
                    FillHeartCardNotification().scheduleNotification()
                }
            } else if (TextUtils.equals(
                    notifyType,
                    "com.ralrilor.game.pbn.notification.coloring_activity"
                )
            ) {
                // The activity card and the challenge reminder are checked on every delivery of
                // this type, with no config or channel gate here.
                ActivityCardNotification().checkAndNotify()
                ChallengeNotifier.showReminderIfNeeded(context)
            }
        }
    }
}
