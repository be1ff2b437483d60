/*
 * Turns an incoming Intent from a notification tap or a colortime link into one or more activity
 * launches. handleNotification is the entry point: it sends a matching colortime URI to routeUri,
 * an intent whose notifyType extra is "fcm" to routeDataNotification, and anything else to
 * routeLocalPage. Each route reads extras or query parameters and picks one of the open helpers.
 * Most helpers start MainActivity beneath the target screen, so Back lands on the main screen.
 * Every launch sets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a
 * non-Activity Context. The object keeps no state between calls, and any branch with missing or
 * unrecognized input falls back to openMainActivity.
 */
package app.sync

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.achievement.ui.MyAchievementActivity
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity
import com.ralrilor.game.pbn.modules.discovery.ui.FeatureThemeActivity
import com.ralrilor.game.pbn.modules.discovery.ui.GalleryListActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.main.ui.MainActivity

/**
 * Parses intents delivered from notifications (FCM, local, deep links) and
 * routes the user to the appropriate page.
 */
object NotificationRouter {

    /** Returns true when the passed intent looks like an FCM notification. */
    fun isFcmNotification(intent: Intent): Boolean {
        // A missing extras bundle makes run return null, and comparing with true turns that into
        // false. Only an exact "fcm" value matches.
        return intent.extras?.run {
            "fcm" == getString("notifyType")
        } == true
    }

    /** Returns true when the passed intent references a known local page. */
    fun hasKnownPage(intent: Intent): Boolean {
        // A missing page extra gives null, which the elvis turns into false. Only these seven
        // exact strings count; matching is case-sensitive.
        return intent.getStringExtra("page")?.run {
            "LocalColoringActivity" == this || "ColoringID" == this
                    || "LocalMainTab" == this || "LocalPrivilege" == this
                    || "LabelCode" == this || "LocalColoringID" == this
                    || "LocalAchieve" == this
        } ?: false
    }

    /**
     * TextUtils.equals accepts a null scheme or host without throwing, and an intent with no data
     * URI yields false. Both the scheme and the host must match exactly.
     */
    fun isColorTimeUri(intent: Intent): Boolean {
        return intent.data?.run {
            TextUtils.equals(scheme, "colortime")
                    && TextUtils.equals(host, "game.studio.example")
        } == true
    }

    /** Routes an FCM data message payload to the matching destination. */
    fun routeDataNotification(context: Context, intent: Intent) {
        // also returns the non-null bundle, so the trailing elvis runs only when the intent has no
        // extras at all.
        intent.extras?.also {
            val type = it.getString("type")
            val tag = it.getString("drawingGroupId")
            // For example, type "data_album" with drawingGroupId "g1" opens FeatureThemeActivity
            // with groupId "g1" and fromUrlOpen false. A null or empty id, or any other type,
            // opens only the main screen.
            when (type) {
                "data_album" -> {
                    if (tag.isNullOrEmpty()) {
                        openMainActivity(context)
                    } else {
                        openFeatureTheme(context, tag, false)
                    }
                }

                "data_artist" -> {
                    if (tag.isNullOrEmpty()) {
                        openMainActivity(context)
                    } else {
                        openArtist(context, tag, false)
                    }
                }

                else -> {
                    openMainActivity(context)
                }
            }
        } ?: openMainActivity(context)
    }

    /**
     * Entry point: inspects the intent and dispatches to the appropriate
     * notification / deep-link handler.
     */
    fun handleNotification(context: Context, intent: Intent?) {
        // The URI check runs first, so an intent that carries both a colortime URI and the fcm
        // extra is routed by its URI.
        if (intent != null) {
            if (isColorTimeUri(intent)) {
                routeUri(context, intent)
            } else if (isFcmNotification(intent)) {
                routeDataNotification(context, intent)
                // The event is logged after routing, only on the FCM path, and always with the
                // same category, whatever the payload type.
                EventTracker.trackClickView(
                    "notification",
                    "open",
                    mapOf("notification_cate" to "subscribealbum")
                )
            } else {
                routeLocalPage(context, intent)
            }
            // Without this return, every handled intent would also fall through and start a second
            // MainActivity.
            return
        }
        openMainActivity(context)
    }

    /** Routes local-page–style intents (page + params extras). */
    fun routeLocalPage(context: Context, intent: Intent) {
        // The elvis catches only a missing page extra. The apply block returns its non-null
        // receiver, so a known page never reaches it.
        intent.getStringExtra("page")?.apply {
            when (this) {
                "LocalColoringActivity" -> {
                    // Mapping null to "" lets one isEmpty check cover both absent and empty
                    // values. Both values are needed, or only the main screen opens.
                    val activityId = intent.getStringExtra("activityId") ?: ""
                    val activityName = intent.getStringExtra("activityName") ?: ""
                    if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityName)) {
                        // The lambda logs a notification_card open event only when source equals
                        // "source_notify_card", with a missing notifyScene sent as "".
                        // openColoringActivity calls it just before launching.
                        openColoringActivity(context, activityId, activityName) {
                            if ("source_notify_card" == intent.getStringExtra("source")) {
                                val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                                EventTracker.trackClickView(
                                    "notification_card",
                                    "open",
                                    mapOf("notification_cate" to notifyScene)
                                )
                            }
                        }
                    } else {
                        openMainActivity(context)
                    }
                }

                "LocalMainTab" -> {
                    // A null params value makes openMainTab start MainActivity with no tab extra.
                    // The tracking callback still runs.
                    openMainTab(context, intent.getStringExtra("params")) {
                        if ("source_notify_card" == intent.getStringExtra("source")) {
                            val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                            EventTracker.trackClickView(
                                "notification_card",
                                "open",
                                mapOf("notification_cate" to notifyScene)
                            )
                        }
                    }
                }

                "LocalPrivilege" -> {
                    // This branch uses no params extra; the gem mall stack always opens the same
                    // way.
                    openGemMall(context) {
                        if ("source_notify_card" == intent.getStringExtra("source")) {
                            val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                            EventTracker.trackClickView(
                                "notification_card",
                                "open",
                                mapOf("notification_cate" to notifyScene)
                            )
                        }
                    }
                }

                "LabelCode" -> {
                    // When params is null, openLabelGallery opens plain MainActivity and skips the
                    // callback, so no tracking event is logged.
                    openLabelGallery(context, intent.getStringExtra("params")) {
                        if ("source_notify_card" == intent.getStringExtra("source")) {
                            val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                            EventTracker.trackClickView(
                                "notification_card",
                                "open",
                                mapOf("notification_cate" to notifyScene)
                            )
                        }
                    }
                }

                "ColoringID", "LocalColoringID" -> {
                    // Both page names route the same way. A null params value opens only
                    // MainActivity, and the tracking callback is not called.
                    openFillColor(context, intent.getStringExtra("params")) {
                        if ("source_notify_card" == intent.getStringExtra("source")) {
                            val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                            EventTracker.trackClickView(
                                "notification_card",
                                "open",
                                mapOf("notification_cate" to notifyScene)
                            )
                        }
                    }
                }

                "LocalAchieve" -> {
                    openAchievements(context) {
                        if ("source_notify_card" == intent.getStringExtra("source")) {
                            val notifyScene = intent.getStringExtra("notifyScene") ?: ""
                            EventTracker.trackClickView(
                                "notification_card",
                                "open",
                                mapOf("notification_cate" to notifyScene)
                            )
                        }
                    }
                }

                else -> {
                    // Any other page value opens the main screen with no tracking.
                    openMainActivity(context)
                }
            }
        } ?: openMainActivity(context)
    }

    /** Routes a colortime deep-link Uri payload. */
    fun routeUri(context: Context, intent: Intent) {
        // Without a data URI, the elvis at the end opens the main screen.
        intent.data?.also {
            val page = it.getQueryParameter("page")
            it.also { uri ->
                uri.getQueryParameter("source")
            }.also {
                // Every branch below sets handled except "yearhot" and "weekhot", so only those
                // two reach the gallery-list block after the when.
                var handled = false
                if (page != null) {
                    when (page) {
                        "album" -> {
                            handled = true
                            // TextUtils.isEmpty treats null and "" alike, so tag is known to be
                            // non-null in the else branch. For example, page=album&params=abc
                            // calls openFeatureTheme with "abc" and the default fromUrl of true.
                            it.getQueryParameter("params").let { tag ->
                                if (TextUtils.isEmpty(tag)) {
                                    openMainActivity(context)
                                } else {
                                    openFeatureTheme(context, tag!!)
                                }
                            }
                        }

                        "artist" -> {
                            handled = true
                            it.getQueryParameter("params").let { tag ->
                                if (TextUtils.isEmpty(tag)) {
                                    openMainActivity(context)
                                } else {
                                    openArtist(context, tag!!)
                                }
                            }
                        }

                        "coloring" -> {
                            handled = true
                            it.getQueryParameter("params").let { tag ->
                                if (TextUtils.isEmpty(tag)) {
                                    openMainActivity(context)
                                } else {
                                    // openFillColor takes a nullable id, so no non-null assertion
                                    // is needed here.
                                    openFillColor(context, tag)
                                }
                            }
                        }

                        // opened as gallery lists below
                        "yearhot", "weekhot" -> {}

                        "find" -> {
                            handled = true
                            // This branch needs no params; it always opens the "daily" tab.
                            openMainTab(context, "daily")
                        }

                        "label" -> {
                            handled = true
                            it.getQueryParameter("params").let { tag ->
                                if (TextUtils.isEmpty(tag)) {
                                    openMainActivity(context)
                                } else {
                                    // The whole URI is passed on because openWelfareGallery reads
                                    // further query parameters from it. Here params is only
                                    // checked for being non-empty.
                                    openWelfareGallery(context, it)
                                }
                            }
                        }

                        else -> {
                            // Unrecognized page values are marked handled so they skip the
                            // gallery-list block and open only the main screen.
                            handled = true
                            openMainActivity(context)
                        }
                    }
                    // For example, page=weekhot&params=xyz calls openGalleryList with dataCode
                    // "xyz", which picks TYPE_WEEK_HOT. With page=yearhot it picks
                    // TYPE_YEAR_POPULAR.
                    if (!handled) {
                        it.getQueryParameter("params").let { dataCode ->
                            if (TextUtils.isEmpty(dataCode)) {
                                openMainActivity(context)
                            } else {
                                openGalleryList(context, page, dataCode!!)
                            }
                        }
                    }
                } else {
                    // A URI with no page parameter opens the main screen.
                    openMainActivity(context)
                }
            }
        } ?: openMainActivity(context)
    }

    /**
     * Builds a two-entry back stack: MainActivity on the "mywork" tab beneath
     * MyAchievementActivity. startActivities launches the array in order, with the last entry on
     * top. The callback runs before the launch.
     */
    fun openAchievements(context: Context, afterStart: (() -> Unit)?) {
        val intent = Intent()
        val mainIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("LocalMainTab", "mywork")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Setting a ComponentName on an empty Intent targets the activity explicitly, just as the
        // class-based constructor does.
        intent.component = ComponentName(context, MyAchievementActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        afterStart?.invoke()
        context.startActivities(arrayOf(mainIntent, intent))
    }

    /**
     * fromUrl defaults to true, which deep-link routing relies on, while the FCM path passes
     * false. The value is forwarded to FeatureThemeActivity as fromUrlOpen.
     */
    fun openFeatureTheme(context: Context, tag: String, fromUrl: Boolean = true) {
        val mainIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("LocalMainTab", "daily")
        }
        val targetIntent = Intent()
        targetIntent.component = ComponentName(context, FeatureThemeActivity::class.java)
        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        targetIntent.putExtra("groupId", tag)
        targetIntent.putExtra("fromUrlOpen", fromUrl)
        // If starting the pair throws, the exception is recorded with Crashlytics and only
        // MainActivity on the "daily" tab is started.
        try {
            context.startActivities(arrayOf(mainIntent, targetIntent))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            context.startActivity(mainIntent)
        }
    }

    /**
     * Works the same as openFeatureTheme but targets ArtistActivity. On failure it records the
     * exception and starts only the main screen.
     */
    fun openArtist(context: Context, tag: String, fromUrl: Boolean = true) {
        val parentIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("LocalMainTab", "daily")
        }
        val childIntent = Intent()
        childIntent.component = ComponentName(context, ArtistActivity::class.java)
        childIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        childIntent.putExtra("groupId", tag)
        childIntent.putExtra("fromUrlOpen", fromUrl)
        try {
            context.startActivities(arrayOf(parentIntent, childIntent))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            context.startActivity(parentIntent)
        }
    }

    /**
     * Despite its name, parentIntent targets ColoringActivity and sits on top. parentActivity is
     * the MainActivity beneath it, with no tab extra.
     */
    fun openColoringActivity(
        context: Context,
        activityId: String,
        activityName: String,
        afterStart: (() -> Unit)?
    ) {
        val parentIntent = Intent()
        val parentActivity = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        parentIntent.component = ComponentName(context, ColoringActivity::class.java)
        parentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        parentIntent.putExtra("activityId", activityId)
        parentIntent.putExtra("activityName", activityName)
        afterStart?.invoke()
        context.startActivities(arrayOf(parentActivity, parentIntent))
    }

    /**
     * With a null colorId, only MainActivity starts and afterStart is never called.
     */
    fun openFillColor(context: Context, colorId: String?, afterStart: (() -> Unit)? = null) {
        val childIntent = Intent()
        val parentActivity = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Without a coloring id only the main screen is opened
        var activities: Array<Intent> = arrayOf(parentActivity)
        // For example, colorId "c7" puts coloringId "c7" and showInAd false on a FillColorActivity
        // intent and stacks it above MainActivity.
        colorId?.also {
            childIntent.putExtra("coloringId", colorId)
            childIntent.putExtra("showInAd", false)
            childIntent.component = ComponentName(context, FillColorActivity::class.java)
            childIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            afterStart?.invoke()
            activities = arrayOf(parentActivity, childIntent)
        }
        // Two entries go through startActivities to keep the back stack. A single entry is started
        // directly.
        if (activities.size > 1) {
            context.startActivities(activities)
        } else {
            context.startActivity(activities[0])
        }
    }

    /**
     * MainActivity always starts. The LabelCode extra, the "gallery" tab and the callback apply
     * only when labelCode is non-null.
     */
    fun openLabelGallery(context: Context, labelCode: String?, afterStart: (() -> Unit)?) {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        labelCode?.also {
            intent.putExtra("LabelCode", labelCode)
            intent.putExtra("LocalMainTab", "gallery")
            afterStart?.invoke()
        }
        context.startActivity(intent)
    }

    /**
     * Any page other than "weekhot", including null, gets TYPE_YEAR_POPULAR. The enum name is
     * passed as a string extra.
     */
    fun openGalleryList(context: Context, page: String?, dataCode: String) {
        val mainIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("LocalMainTab", "daily")
        }
        val childIntent = Intent()
        childIntent.component = ComponentName(context, GalleryListActivity::class.java)
        childIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        childIntent.putExtra("dataCode", dataCode)
        if ("weekhot" == page) {
            childIntent.putExtra("galleryType", GalleryType.TYPE_WEEK_HOT.name)
        } else {
            childIntent.putExtra("galleryType", GalleryType.TYPE_YEAR_POPULAR.name)
        }
        try {
            context.startActivities(arrayOf(mainIntent, childIntent))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            context.startActivity(mainIntent)
        }
    }

    /**
     * Missing query parameters are stored as null String extras. params becomes LabelCode, shown
     * on the "gallery" tab.
     */
    fun openWelfareGallery(context: Context, uri: Uri, afterStart: (() -> Unit)? = null) {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val welfareThumb = uri.getQueryParameter("welfareThumb")
        val welfareColorId = uri.getQueryParameter("welfareColorId")
        val width = uri.getQueryParameter("width")
        val height = uri.getQueryParameter("height")
        intent.putExtra("LabelCode", uri.getQueryParameter("params"))
        intent.putExtra("LocalMainTab", "gallery")
        intent.putExtra("welfareThumb", welfareThumb)
        intent.putExtra("welfareColorId", welfareColorId)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        afterStart?.invoke()
        context.startActivity(intent)
    }

    /**
     * This is the fallback used by every route when input is missing or unrecognized.
     */
    fun openMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * A null tab leaves the extra off, so MainActivity opens its default tab. afterStart runs
     * whether or not a tab is given.
     */
    fun openMainTab(context: Context, tab: String?, afterStart: (() -> Unit)? = null) {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        tab?.also {
            intent.putExtra("LocalMainTab", tab)
        }
        afterStart?.invoke()
        context.startActivity(intent)
    }

    /**
     * GemMallActivity is stacked above MainActivity with LocalPrivilege set to "privilege". The
     * callback runs before the launch.
     */
    fun openGemMall(context: Context, afterStart: (() -> Unit)?) {
        val childIntent = Intent()
        val parentActivity = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        childIntent.component = ComponentName(context, GemMallActivity::class.java)
        childIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        childIntent.putExtra("LocalPrivilege", "privilege")
        afterStart?.invoke()
        context.startActivities(arrayOf(parentActivity, childIntent))
    }
}
