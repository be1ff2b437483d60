/*
 * Builds and posts the afternoon card notification for a coloring app. It picks one of four kinds:
 * resume an unfinished coloring record, offer an unused welfare coloring, show recently reached
 * achievements, or fall back to a generic "easily" card. checkShowNotification starts a background
 * coroutine that runs at most once per calendar day, stamps the time and calls showNotify, which
 * takes the first case that matches in that order and tracks one card event per category. The
 * continue and welfare cases first load an image asynchronously and post from the loader callback;
 * the others post right away. Each show method creates the shared channel, wraps an intent in a
 * PendingIntent, builds a RemoteViews pair suited to the SDK level and posts it under notification
 * id 1012.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import app.sync.Clock
import app.sync.DateUtils
import app.sync.EventTracker
import app.sync.Logger
import app.sync.NoonTextProvider
import app.sync.NotificationContent
import app.sync.NotificationHelper
import app.sync.NotificationScheduler
import app.sync.NotificationChannelChecker
import com.blankj.utilcode.util.ScreenUtils
import app.sync.UserSession
import app.sync.getCoverUri
import app.sync.getProgressPercent
import app.sync.getThumbnailUri
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.getAchieveFromTime
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.findPendingByUserId
import com.ralrilor.game.pbn.modules.home.dao.save
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relies on the NotificationHelper base for createChannel, showNotification,
 * areNotificationsAllowed, getPendingIntentFlags and the parent isAdsEnabled condition.
 */
class AfternoonCardNotification : NotificationHelper() {

    /**
     * Coroutine exception handler that sends uncaught coroutine exceptions to Crashlytics. It is
     * constructed with CoroutineExceptionHandler.Key so it fills the handler slot of the coroutine
     * context. In checkShowNotification it catches failures that escape the inner try, for example
     * one thrown by isAdsEnabled.
     */
    class CrashHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }


    /**
     * Posts the generic card, which opens the main screen. It returns silently when no application
     * context is available, and it does not check notification permission itself;
     * showDefaultNotification does that before calling it.
     */
    fun showEasilyNotification() {
        val context: Context = Utils.getApp()?.applicationContext ?: return
        // The same channel id and name are used by all four show methods, so every afternoon card
        // lands in one channel.
        val channelId = "ColorTime_Afternoon_Notify"
        val channelName = "ColorTime_Channel" // 默认通道名称

        val notificationManager = NotificationManagerCompat.from(context)
        createChannel(notificationManager, channelId, channelName)
        val mainIntent = NotificationContent.getMainIntent(context)
        mainIntent.putExtra("source", "source_notify_card")
        // All four show methods use request code 2. Android matches PendingIntents by request code
        // plus Intent.filterEquals, which ignores extras, so reuse or update of an earlier one
        // depends on the flags returned by getPendingIntentFlags.
        val pendingMainIntent = PendingIntent.getActivity(
            context, 2,
            mainIntent, getPendingIntentFlags()
        )
        // On API 31 and above the first view is the compact layout and the second is the expanded
        // one. Below that, the full layout is the only view and the second value is null.
        val (remoteView, expandedRemoteView) = buildEasilyRemoteViews(context, pendingMainIntent, 1012)

        // All four kinds post under id 1012 and pass null for the fourth view argument.
        showNotification(context, 1012, channelId, remoteView, expandedRemoteView, null, pendingMainIntent, notificationManager)
        // Called after posting, as in each of the other show methods.
        NotificationScheduler.onForegroundChanged(true)
    }

    /**
     * 显示默认提醒
     */
    fun showDefaultNotification() {
        // When the "other" channel is disabled, nothing is posted and no event is tracked.
        if (!NotificationChannelChecker.isChannelEnabled("other")) {
            return
        }

        if (areNotificationsAllowed()) {
            showEasilyNotification()
        }

        // This event is tracked whenever the "other" channel is enabled, even if
        // areNotificationsAllowed returned false and nothing was posted.
        EventTracker.trackCardEvent(
            "notification_card",
            params = mapOf("notification_cate" to "easily")
        )
    }

    /**
     * 显示通知
     */
    suspend fun showNotify() {
        // The incomplete-record query runs before the channel check, so it is executed even when
        // the "daily" channel is off and the default card is used instead.
        val recentIncompleteRecord = ColorRecordDBHelper.findRecentIncompleteRecord(UserSession.uid)
        // With "daily" disabled, all three specific cards are skipped. The fallback then applies
        // its own "other" channel check.
        if (!NotificationChannelChecker.isChannelEnabled("daily")) {
            showDefaultNotification()
            return
        }

        // 有未完成的作品，显示继续作画的提醒
        if (recentIncompleteRecord != null) {
            // Loading and posting happen later in a callback, so the event below is tracked
            // immediately. It is tracked even if the coloring is missing or permission is denied
            // and no card is ever shown.
            loadContinueCover(recentIncompleteRecord)

            EventTracker.trackCardEvent(
                "notification_card",
                params = mapOf("notification_cate" to "continue")
            )

            return
        }

        // 有未使用的福利卡，显示福利提醒
        val unClockedWelfare = getNotColoringWelfare()
        // getNotColoringWelfare has already marked and saved the returned welfare as notified.
        // That welfare is used up even if the image load or the posting below fails.
        if (unClockedWelfare != null) {
            loadWelfareCover(unClockedWelfare)

            EventTracker.trackCardEvent(
                "notification_card",
                params = mapOf("notification_cate" to "welfare")
            )
            return
        }

        // 有最近达到的梦想卡，显示梦想卡提醒
        val lastTime = KeyValueStore.getLong("last_achieve_notify_time", 0L)
        // On the first run the stored time defaults to 0, so 0 is passed as the lower bound.
        val achievements = getAchieveFromTime(lastTime, UserSession.uid)
        // Requires that no achievement card was recorded today and that the list is non-empty. For
        // example, with lastTime set to yesterday at 20:00 and an achievement reached at 09:00
        // today, isToday is false and the list has one entry, so the card is shown.
        if (!DateUtils.isToday(lastTime) && !achievements.isNullOrEmpty()) {
            // The notify time is stored right after this call. It is stored even if nothing was
            // posted because permission was denied or the screen was locked, so that attempt
            // counts for the day.
            showAchieveNotificationIfAllowed(achievements)

            // 记录最近通知时间
            KeyValueStore.putLong("last_achieve_notify_time", Clock.now())

            EventTracker.trackCardEvent(
                "notification_card",
                params = mapOf("notification_cate" to "achievement")
            )
            return
        }

        // Reached only when there is no incomplete record, no unnotified welfare and no qualifying
        // achievement.
        showDefaultNotification()
    }

    /**
     * 显示下午茶推送
     */
    fun checkShowNotification() {
        // Launched in GlobalScope, so the work is not tied to any component lifecycle. Exceptions
        // thrown outside the inner try go to CrashHandler.
        GlobalScope.launch(CrashHandler(CoroutineExceptionHandler.Key)) {
            // Switches to the IO dispatcher because showNotify performs database and key-value
            // reads and writes.
            withContext(Dispatchers.IO) {
                // This is the overridden isAdsEnabled, so it also enforces the once-per-day rule
                // on last_afternoon_notify_time.
                if (isAdsEnabled()) {
                    try {
                        // The time is stored before showNotify runs. Later calls on the same day
                        // are skipped even when showNotify throws or ends up posting nothing.
                        KeyValueStore.putLong("last_afternoon_notify_time", Clock.now())
                        showNotify()
                    } catch (e: Exception) {
                        // Exceptions from showNotify are recorded here and not rethrown, so they
                        // never reach CrashHandler.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }


    /**
     * True only if the parent condition holds and the last afternoon stamp is not from today. The
     * default of 0 lets the first call pass. A stamp from 15:00 today makes every later call
     * return false until the next day.
     */
    override fun isAdsEnabled(): Boolean {
        return super.isAdsEnabled() &&
                !DateUtils.isToday(
                    KeyValueStore.getLong(
                        "last_afternoon_notify_time", 0L
                    )
                )
    }

    // 显示福利通知
    fun showWelfareNotification(banner: Bitmap?, colorId: String) {
        // The tap opens the coloring screen for colorId. If the cover failed to load and banner is
        // null, the image view keeps whatever its layout defines.
        val context: Context = Utils.getApp()?.applicationContext ?: return
        val channelId = "ColorTime_Afternoon_Notify"
        val channelName = "ColorTime_Channel" // 默认通道名称

        val notificationManager = NotificationManagerCompat.from(context)
        createChannel(notificationManager, channelId, channelName)

        val mainIntent = NotificationContent.getColoringIntent(context, colorId)
        mainIntent.putExtra("source", "source_notify_card")
        val pendingMainIntent = PendingIntent.getActivity(
            context, 2,
            mainIntent, getPendingIntentFlags()
        )
        val (remoteView, expandedRemoteView) = buildWelfareRemoteViews(context, pendingMainIntent, banner, 1012)

        showNotification(context, 1012, channelId, remoteView, expandedRemoteView, null, pendingMainIntent, notificationManager)
        NotificationScheduler.onForegroundChanged(true)
    }

    // 显示继续作画提醒
    fun showContinueNotification(colorRecord: ColorRecord, banner: Bitmap?) {
        // Reached from the image-load callback in loadContinueCover, and only after a permission
        // check there.
        Logger.tag("notification").log("showContinueNotification===================");
        val context: Context = Utils.getApp()?.applicationContext ?: return
        val channelId = "ColorTime_Afternoon_Notify" // 自定义通知通道 ID
        val channelName = "ColorTime_Channel" // 默认通道名称

        val notificationManager = NotificationManagerCompat.from(context)
        createChannel(notificationManager, channelId, channelName)

        val mainIntent = NotificationContent.getContinueIntent(context, colorRecord)
        mainIntent.putExtra("source", "source_notify_card")
        val pendingMainIntent = PendingIntent.getActivity(
            context, 2,
            mainIntent, getPendingIntentFlags()
        )
        val (remoteView, expandedRemoteView) = buildContinueRemoteViews(context, pendingMainIntent, colorRecord, banner, 1012)

        showNotification(context, 1012, channelId, remoteView, expandedRemoteView, null, pendingMainIntent, notificationManager)
        NotificationScheduler.onForegroundChanged(true)
    }

    /**
     * Unlike the other three kinds, this card is skipped while the screen is locked.
     */
    fun showAchieveNotification(achievements: List<AchievementBean>) {
        if (ScreenUtils.isScreenLock()) {
            return
        }

        val context: Context = Utils.getApp()?.applicationContext ?: return
        val channelId = "ColorTime_Afternoon_Notify"
        val channelName = "ColorTime_Channel" // 默认通道名称

        val notificationManager = NotificationManagerCompat.from(context)

        createChannel(notificationManager, channelId, channelName)
        val mainIntent = NotificationContent.getAchieveIntent(context)
        mainIntent.putExtra("source", "source_notify_card")
        val pendingMainIntent = PendingIntent.getActivity(
            context, 2,
            mainIntent, getPendingIntentFlags()
        )
        val (remoteView, expandedRemoteView) = buildAchieveRemoteViews(context, pendingMainIntent, achievements, 1012)

        showNotification(context, 1012, channelId, remoteView, expandedRemoteView, null, pendingMainIntent, notificationManager)
        NotificationScheduler.onForegroundChanged(true)
    }

    /**
     * The permission gate for the achievement card. The welfare and continue cards are gated
     * inside their image callbacks, and the default card inside showDefaultNotification.
     */
    fun showAchieveNotificationIfAllowed(achievements: List<AchievementBean>) {
        if (areNotificationsAllowed()) {
            showAchieveNotification(achievements)
        }
    }

    /**
     * Walks the user's pending welfare list and skips entries whose coloring cannot be found. It
     * returns the first entry not yet notified whose record is missing or at 0% progress. Entries
     * already notified, or already started, are left unchanged. For example, with A notified, B at
     * 30% and C without a record, C is marked and returned. It returns null when nothing
     * qualifies.
     */
    suspend fun getNotColoringWelfare(): ColoringEntity? {
        val welfareList = findPendingByUserId(UserSession.uid)
        for (welfare in welfareList) {
            val coloring = ColoringRepository.findColoringById(welfare.colorId) ?: continue

            if (!welfare.hasNotified) {
                val colorRecord = ColorRecordDBHelper.findRecord(welfare.colorId, UserSession.uid)
                if (colorRecord == null || colorRecord.getProgressPercent() == 0) {
                    welfare.hasNotified = true
                    // The flag is saved before returning so the same welfare is not offered on a
                    // later day.
                    save(welfare)
                    return coloring
                }
            }
        }

        return null
    }

    /**
     * The same SDK split as the other builders: a compact plus an expanded view on API 31 and
     * above, otherwise only the full layout.
     */
    fun buildWelfareRemoteViews(context: Context, pendingIntent: PendingIntent, welfareCover: Bitmap?, notifyID: Int): Pair<RemoteViews, RemoteViews?> {
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactView = buildWelfareCompactView(context)
            val fullView = buildWelfareFullView(context, pendingIntent, welfareCover, notifyID)

            Pair(compactView, fullView)
        } else {
            val fullView = buildWelfareFullView(context, pendingIntent, welfareCover, notifyID)
            Pair(fullView, null)
        }
    }

    fun buildWelfareCompactView(context: Context): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.notify_welfare_layout_compact)

        val content = NotificationContent
        // The compact and full builders each draw their own random index, so the collapsed and
        // expanded texts can come from different entries. Within one view, title and detail share
        // an index.
        val index = content.randomWelfareIndex()
        val detail = content.getWelfareContent(index)
        val title = content.getWelfareTitle(index)

        remoteView.setTextViewText(R.id.notify_title, title)
        remoteView.setTextViewText(R.id.notify_detail, detail)

        return remoteView
    }

    fun buildWelfareFullView(context: Context, pendingIntent: PendingIntent, welfareCover: Bitmap?, notifyID: Int): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.notify_welfare_layout)

        val content = NotificationContent
        val index = content.randomWelfareIndex()
        val detail = content.getWelfareContent(index)
        val title = content.getWelfareTitle(index)

        remoteView.setTextViewText(R.id.notify_detail, detail)
        remoteView.setTextViewText(R.id.notify_title, title)
        // Tapping anywhere on the root view fires the content PendingIntent. The compact builders
        // set no click intent of their own.
        remoteView.setOnClickPendingIntent(R.id.root_view, pendingIntent)

        if (welfareCover != null) {
            remoteView.setImageViewBitmap(R.id.notify_image, welfareCover)
        }

        // The close button sends a broadcast to NotifyCleanReceiver carrying the notification id.
        // Request code 7 is shared by the full-view builders.
        remoteView.setOnClickPendingIntent(
            R.id.iv_close, PendingIntent.getBroadcast(
                context,
                7,
                Intent(context, NotifyCleanReceiver::class.java).apply { putExtra("notifyID", notifyID) },
                getPendingIntentFlags()
            )
        )

        return remoteView
    }

    /**
     * The loader callback can receive a null drawable, which leaves the banner null. Permission is
     * checked again at callback time because the load finishes later.
     */
    fun loadWelfareCover(welfare: ColoringEntity) {
        val coverUri = welfare.getCoverUri(false)
        NoonTextProvider.loadImage(Utils.getApp(), coverUri) {
            if (areNotificationsAllowed()) {
                showWelfareNotification(it?.toBitmap(), welfare.coloringId)
            }
        }
    }

    fun loadContinueCover(colorRecord: ColorRecord) {
        // If the coloring for this record is not found, nothing is loaded or posted, although
        // showNotify has already tracked the "continue" event.
        val coloring = ColoringRepository.findColoringById(colorRecord.coloringId)
        if (coloring != null) {
            // This card uses the thumbnail URI, while the welfare card uses the cover URI.
            val getFinalUri = coloring.getThumbnailUri()
            NoonTextProvider.loadImage(Utils.getApp(), getFinalUri) {
                if (areNotificationsAllowed()) {
                    showContinueNotification(colorRecord, it?.toBitmap())
                }
            }
        }
    }

    fun buildAchieveRemoteViews(context: Context, pendingIntent: PendingIntent, achievements: List<AchievementBean>, notifyID: Int): Pair<RemoteViews, RemoteViews?> {
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactView = buildAchieveCompactView(context, achievements)
            val fullView = buildAchieveFullView(context, pendingIntent, achievements, notifyID)

            Pair(compactView, fullView)
        } else {
            val fullView = buildAchieveFullView(context, pendingIntent, achievements, notifyID)
            Pair(fullView, null)
        }
    }

    fun buildAchieveCompactView(context: Context, achievements: List<AchievementBean>): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.notify_achieve_layout_compact)

        val content = NotificationContent
        // Achievement texts use randomIndex, not a kind-specific index function. Title and detail
        // are read at the same index.
        val index = content.randomIndex()
        val title = content.getAchieveTitle(index)
        val detail = content.getAchieveContent(index)

        remoteView.setTextViewText(R.id.notify_title, title)
        remoteView.setTextViewText(R.id.notify_detail, detail)

        // The image is rendered from the achievement list, and the compact and full builders each
        // render it separately. When null, the layout's own image remains.
        val achieveBitmap = content.getAchieveBitmap(context, achievements)
        if (achieveBitmap != null) {
            remoteView.setImageViewBitmap(R.id.notify_image, achieveBitmap)
        }

        return remoteView
    }

    fun buildAchieveFullView(context: Context, pendingIntent: PendingIntent, achievements: List<AchievementBean>, notifyID: Int): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.notify_achieve_layout)

        val content = NotificationContent
        val index = content.randomIndex()
        val title = content.getAchieveTitle(index)
        val detail = content.getAchieveContent(index)
        remoteView.setTextViewText(R.id.notify_title, title)
        remoteView.setTextViewText(R.id.notify_detail, detail)
        remoteView.setOnClickPendingIntent(R.id.root_view, pendingIntent)

        val achieveBitmap = content.getAchieveBitmap(context, achievements)
        if (achieveBitmap != null) {
            remoteView.setImageViewBitmap(R.id.notify_image, achieveBitmap)
        }

        remoteView.setOnClickPendingIntent(
            R.id.iv_close, PendingIntent.getBroadcast(
                context,
                7,
                Intent(context, NotifyCleanReceiver::class.java).apply { putExtra("notifyID", notifyID) },
                getPendingIntentFlags()
            )
        )


        return remoteView
    }

    /**
     * 根据 ColorRecord 生成继续作画提醒的 RemoteViews
     */
    fun buildContinueRemoteViews(context: Context, pendingIntent: PendingIntent, colorRecord: ColorRecord, bannerImage: Bitmap?, notifyID: Int): Pair<RemoteViews, RemoteViews?> {

        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactView = buildContinueCompactView(context, colorRecord)
            val fullView = buildContinueFullView(context, pendingIntent, colorRecord, bannerImage, notifyID)

            Pair(compactView, fullView)
        } else {
            val fullView = buildContinueFullView(context, pendingIntent, colorRecord, bannerImage, notifyID)
            Pair(fullView, null)
        }
    }

    fun buildContinueCompactView(context: Context, colorRecord: ColorRecord): RemoteViews {
        val compactRemoteView = RemoteViews(context.packageName, R.layout.notify_continue_layout_compact)

        // The bare percent number is written as text, so a percent of 42 shows as "42".
        val progressValue = colorRecord.getProgressPercent()
        // 更新内容
        compactRemoteView.setTextViewText(R.id.notify_progress, "$progressValue")

        val content = NotificationContent
        val index = content.randomContinueIndex()

        val detail = content.getContinueContent(index)
        val title = content.getContinueTitle(index)
        compactRemoteView.setTextViewText(R.id.notify_title, title)
        compactRemoteView.setTextViewText(R.id.notify_detail, detail)

        return compactRemoteView
    }

    fun buildContinueFullView(context: Context, pendingIntent: PendingIntent, colorRecord: ColorRecord, bannerImage: Bitmap?, notifyID: Int): RemoteViews {
        // 创建完整的视图
        val fullRemoteView = RemoteViews(context.packageName, R.layout.notify_continue_layout)

        val progressValue = colorRecord.getProgressPercent()
        // 更新内容
        fullRemoteView.setTextViewText(R.id.notify_progress, "$progressValue")
        val content = NotificationContent
        val index = content.randomContinueIndex()
        val detail = content.getContinueContent(index)
        val title = content.getContinueTitle(index)


        fullRemoteView.setTextViewText(R.id.notify_detail, detail)
        fullRemoteView.setTextViewText(R.id.notify_title, title)
        // The bar is drawn into a bitmap from the same percent that is shown as text, so the two
        // always agree within this view.
        fullRemoteView.setImageViewBitmap(R.id.progress_bar, content.getProgressBitmap(progressValue));
        // 设置点击事件
        fullRemoteView.setOnClickPendingIntent(R.id.root_view, pendingIntent)
        // 更新图片
        if (bannerImage != null) {
            // Without a loaded banner, the layout's default image is kept.
            fullRemoteView.setImageViewBitmap(R.id.notify_image, bannerImage)
        }

        fullRemoteView.setOnClickPendingIntent(
            R.id.iv_close,
            PendingIntent.getBroadcast(
                context,
                7,
                Intent(context, NotifyCleanReceiver::class.java).apply {
                    // The id matches the one used in showNotification, so the receiver gets the id
                    // of the posted card.
                    putExtra("notifyID", notifyID)
                },
                getPendingIntentFlags()
            )
        )

        return fullRemoteView
    }

    fun buildEasilyRemoteViews(context: Context, pendingIntent: PendingIntent, notifyID: Int): Pair<RemoteViews, RemoteViews?> {

        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactView = buildEasilyCompactView(context)
            val fullView = buildEasilyFullView(context, pendingIntent, notifyID)

            Pair(compactView, fullView)
        } else {
            val fullView = buildEasilyFullView(context, pendingIntent, notifyID)
            Pair(fullView, null)
        }
    }

    /**
     * The compact generic card shows only a title. No detail line is set.
     */
    fun buildEasilyCompactView(context: Context): RemoteViews {
        val compactRemoteView = RemoteViews(context.packageName, R.layout.notify_easily_layout_compact)
        val content = NotificationContent
        val random = content.randomEasilyIndex()
        val title = content.getEasilyTitle(random)
        compactRemoteView.setTextViewText(R.id.notify_title, title)

        return compactRemoteView
    }

    fun buildEasilyFullView(context: Context, pendingIntent: PendingIntent, notifyID: Int): RemoteViews {
        // 创建完整的视图
        val fullRemoteView = RemoteViews(context.packageName, R.layout.notify_easily_layout)

        val content = NotificationContent
        // Title and detail come from one index, but the compact builder draws its own, so the
        // collapsed title can differ from the expanded one.
        val random = content.randomEasilyIndex()
        val title = content.getEasilyTitle(random)
        val detail = content.getEasilyContent(random)

        fullRemoteView.setTextViewText(R.id.notify_title, title)
        fullRemoteView.setTextViewText(R.id.notify_detail, detail)

        // 设置点击事件
        fullRemoteView.setOnClickPendingIntent(R.id.root_view, pendingIntent)

        // As in the other full views, the close button broadcasts to NotifyCleanReceiver with
        // request code 7 and the card's id.
        fullRemoteView.setOnClickPendingIntent(
            R.id.iv_close,
            PendingIntent.getBroadcast(
                context,
                7,
                Intent(context, NotifyCleanReceiver::class.java).apply {
                    putExtra("notifyID", notifyID)
                },
                getPendingIntentFlags()
            )
        )

        return fullRemoteView
    }
}
