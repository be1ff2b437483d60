/*
 * Analytics events are sent through one path: most helpers build a property map and pass it to
 * trackEvent. trackEvent lays that map over a fresh snapshot of user and painting state, then
 * hands the result to the shared AnalyticsTracker. Call init before tracking, because it starts
 * that tracker and loads the stored first ad time. The Adjust methods and sendFirebaseEvent skip
 * the snapshot and call those SDKs directly. The many short methods near the end are other names
 * for the same page, click, ad and error events.
 */
package app.sync

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrilor.game.pbn.db.KeyValueStore

object EventTracker {
    /**
     * Every trackEvent call ends here, so init must give this tracker a context before any event
     * is logged.
     */
    private val logger = AnalyticsTracker()

    /**
     * The Kotlin getter would otherwise compile to getInstance() and clash with the explicit
     * method below, so it gets a different JVM name; both return the object itself.
     */
    @get:JvmName("instanceRef")
    val instance: EventTracker
        get() = this

    @JvmStatic
    fun getInstance(): EventTracker = this

    /**
     * Kept in memory only and false until setNewUser runs.
     */
    private var newUser = false
    /**
     * Zero means no time is known; init loads it from KeyValueStore and setFirstAdViewTime
     * replaces it.
     */
    private var firstIncentiveAdTime: Long = 0


    /**
     * Builds a new map on every read, so trackEvent can add to it without the next event seeing
     * those keys; LinkedHashMap keeps keys in insertion order.
     */
    val baseProperties: MutableMap<String, Any>
        get() {
            val map = LinkedHashMap<String, Any>()
            map["tools_reminder_number"] = UserSession.points
            map["tools_magic_number"] = UserSession.level
            map["remaining_gems"] = UserSession.credit

            map["first_login"] = UserSession.userInfo.isNewUser()

            val paintingProgress = PaintingProgress
            map["finished_paintings"] = paintingProgress.finishedCount()
            map["doing_paintings"] = paintingProgress.doingCount()

            map["new_user"] = newUser
            map["first_ad_view"] = firstIncentiveAdTime

            return map
        }

    /** The Firebase instance that init() started, or null before it. */
    val firebaseAnalytics: FirebaseAnalytics?
        get() = logger.analytics

    val isNewUser: Boolean
        get() = newUser

    /**
     * True only when the given timestamp falls on today according to DateUtils.isToday, so a login
     * from an earlier day gives false.
     */
    fun setNewUser(firstLoginTime: Long) {
        newUser = DateUtils.isToday(firstLoginTime)
    }

    val firstAdViewTime: Long
        get() = firstIncentiveAdTime

    /**
     * Changes only the in-memory value that baseProperties reports.
     */
    fun setFirstAdViewTime(time: Long) {
        firstIncentiveAdTime = time
    }


    /**
     * Falls back to 0 when the store holds no first ad time.
     */
    fun init(context: Context) {
        logger.init(context)
        firstIncentiveAdTime = KeyValueStore.getLong("first_incentive_ad_time", 0L)
    }

    fun setUserId(userId: String) {
        logger.setUserId(userId)
    }

    /**
     * Goes straight to Firebase for the app context, so no base properties are added; a null
     * bundle logs the event with no parameters.
     */
    fun sendFirebaseEvent(eventName: String, bundle: Bundle? = null) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(eventName, bundle)
    }

    /**
     * Sends only the event token, with no base properties.
     */
    fun trackAdjustEvent(identifier: String) {
        // 2. 创建Adjust事件
        val trackEvent = AdjustEvent(identifier)
        // 3. 记录事件
        Adjust.trackEvent(trackEvent)
    }

    /**
     * setRevenue takes the amount and a currency code, for example 0.99 with "USD".
     */
    fun trackAdjustRevenue(identifier: String, priceCode: String, revenue: Double) {
        // 2. 创建Adjust事件
        val trackEvent = AdjustEvent(identifier)
        trackEvent.setRevenue(revenue, priceCode)
        // 3. 记录事件
        Adjust.trackEvent(trackEvent)
    }

    fun trackAdjustRevenueWithOrder(identifier: String, priceCode: String, revenue: Double, orderId: String) {
        // 2. 创建Adjust事件
        val trackEvent = AdjustEvent(identifier)
        trackEvent.setRevenue(revenue, priceCode)
        // Adjust uses the order id to drop duplicate reports of the same purchase.
        trackEvent.setOrderId(orderId)
        // 3. 记录事件
        Adjust.trackEvent(trackEvent)
    }


    /**
     * Caller properties are put after the base ones, so a matching key wins: base remaining_gems
     * 10 plus caller remaining_gems 5 sends 5.
     */
    fun trackEvent(eventName: String, eventProperty: Map<String, Any> = emptyMap()) {
        val baseProps = this.baseProperties
        baseProps.putAll(eventProperty)
        logger.logEvent(eventName, baseProps)
    }

    /**
     * The enum constant's name becomes the event name.
     */
    fun trackEnumEvent(eventName: AnalyticsEvent, eventProperty: Map<String, Any>) {
        trackEvent(eventName.name, eventProperty)
    }

    /**
     * An empty posName leaves pos out of the map, and extra properties go in last, so they can
     * replace page or pos.
     */
    fun trackImpression(pageName: String, posName: String = "", eventProperty: Map<String, Any> = emptyMap()) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.page.name] = pageName

        if (posName.isNotEmpty())
            map[AnalyticsEvent.pos.name] = posName

        if (eventProperty.isNotEmpty())
            map.putAll(eventProperty)

        trackEvent(AnalyticsEvent.impression.name, map)
    }

    fun trackToast(eventProperty: Map<String, Any>) {
        val map = LinkedHashMap<String, Any>()
        if (eventProperty.isNotEmpty())
            map.putAll(eventProperty)

        trackEvent(AnalyticsEvent.color_toast.name, map)
    }

    fun trackColorError(eventProperty: Map<String, Any>) {
        trackEvent(AnalyticsEvent.color_error.name, eventProperty)
    }

    fun trackPageView(pageName: String, posName: String = "", eventProperty: Map<String, Any> = emptyMap()) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.page.name] = pageName

        if (posName.isNotEmpty())
            map[AnalyticsEvent.pos.name] = posName

        if (eventProperty.isNotEmpty())
            map.putAll(eventProperty)

        trackEvent(AnalyticsEvent.page_view.name, map)
    }

    /**
     * pos is always set, even when posName is empty.
     */
    fun trackCheckOrderFail(posName: String, eventProperty: Map<String, Any>) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.pos.name] = posName

        if (eventProperty.isNotEmpty())
            map.putAll(eventProperty)

        trackEvent(AnalyticsEvent.color_checkorderfail.name, map)
    }

    fun trackClickView(pageName: String, clickName: String, eventProperty: Map<String, Any> = emptyMap()) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.page.name] = pageName
        map[AnalyticsEvent.pos.name] = clickName

        if (eventProperty.isNotEmpty())
            map.putAll(eventProperty)

        trackEvent(AnalyticsEvent.click_view.name, map)
    }

    /**
     * The hex identity hash tells apart two instances of the same Fragment class, and the simple
     * class name (for example "HomeFragment") names the screen.
     */
    fun trackScreenView(fragment: Fragment) {
        val map = LinkedHashMap<String, Any>()
        val hashcode = Integer.toHexString(System.identityHashCode(fragment))
        map["hashcode"] = hashcode
        map["screenName"] = fragment::class.java.simpleName
        trackEvent("nox_screen_view", map)
    }

    fun trackAdView(adSourceName: String, posName: String) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.ad_source.name] = adSourceName
        map[AnalyticsEvent.pos.name] = posName

        trackEvent(AnalyticsEvent.ad_view.name, map)
    }

    fun trackAdFinished(adSourceName: String, posName: String) {
        val map = LinkedHashMap<String, Any>()
        map[AnalyticsEvent.ad_source.name] = adSourceName
        map[AnalyticsEvent.pos.name] = posName

        trackEvent(AnalyticsEvent.ad_finished.name, map)
    }

    /**
     * Only counts 1 to 5 send an event, for example 3 sends custom_painted_3; zero, negative or
     * larger counts send nothing.
     */
    fun trackPaintedCount(count : Int) {
        when (count) {
            1 -> {
                trackEvent("custom_painted_1")
            }
            2 -> {
                trackEvent("custom_painted_2")
            }
            3 -> {
                trackEvent("custom_painted_3")
            }
            4 -> {
                trackEvent("custom_painted_4")
            }
            5 -> {
                trackEvent("custom_painted_5")
            }
        }
    }

    /**
     * Paths that start with the fixed service prefix are not reported; every other path is sent as
     * a color_error with error_name unavailable_data.
     */
    fun trackDataError(path: String, reason: String) {
        if (!path.startsWith("https://service.paintapp.example/"))
            trackColorError(mapOf(
                "error_name" to "unavailable_data",
                "error_path" to path,
                "error_reason" to reason))
    }

    // The names other callers give the same events: a named event with properties, a page shown,
    // a click on a page, a data error.

    fun track(eventName: String, params: Map<String, Any> = emptyMap()) = trackEvent(eventName, params)

    /**
     * With two String arguments, Kotlin picks this overload over the map one, so the call is
     * logged as a click view rather than a named event.
     */
    fun track(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun logEvent(eventName: String, params: Map<String, Any> = emptyMap()) = trackEvent(eventName, params)

    fun logEvent(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun onEvent(eventName: String, params: Map<String, Any> = emptyMap()) = trackEvent(eventName, params)

    fun trackParams(eventName: String, params: Map<String, Any> = emptyMap()) = trackEvent(eventName, params)

    /**
     * An empty pos means page_view carries only the page and the given params.
     */
    fun trackPage(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackView(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackShow(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackPageShow(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackScreen(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackPageEvent(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun logPageEvent(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackCardEvent(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    fun trackClick(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun click(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun logClick(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun logAction(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    /**
     * No extra properties are passed, so click_view carries only the base properties, page and
     * pos.
     */
    fun trackClickWithSource(pageName: String, clickName: String) = trackClickView(pageName, clickName)

    /**
     * A second String argument picks this overload rather than the map one, so trackEvent(page,
     * click) sends click_view and not an event named after the page.
     */
    fun trackEvent(pageName: String, clickName: String, params: Map<String, Any> = emptyMap()) =
        trackClickView(pageName, clickName, params)

    fun trackEventWithLabel(pageName: String, clickName: String) = trackClickView(pageName, clickName)

    fun show(pageName: String, params: Map<String, Any> = emptyMap()) = trackPageView(pageName, "", params)

    /**
     * Sends an impression, not a page view.
     */
    fun logShow(pageName: String, posName: String) = trackImpression(pageName, posName)

    /** A reward or step that went through on a page, sent as a "success" event with page and pos. */
    fun success(pageName: String, posName: String) =
        trackEvent("success", mapOf(AnalyticsEvent.page.name to pageName, AnalyticsEvent.pos.name to posName))

    /** A place where an interstitial could be shown, with whether one was ready. */
    fun logScene(sceneName: String, adReady: Boolean) = trackEvent(sceneName, mapOf("ad_ready" to adReady))

    /**
     * Takes pos first, while trackAdView takes the ad source first; the arguments are swapped here
     * on purpose to match.
     */
    fun logAdShow(posName: String, adSourceName: String) = trackAdView(adSourceName, posName)

    fun logAdReward(posName: String, adSourceName: String) = trackAdFinished(adSourceName, posName)

    /**
     * These four names share the same prefix check as trackDataError.
     */
    fun logError(path: String, reason: String) = trackDataError(path, reason)

    fun log(path: String, reason: String) = trackDataError(path, reason)

    fun warn(path: String, reason: String) = trackDataError(path, reason)

    fun reportError(path: String, reason: String) = trackDataError(path, reason)
}
