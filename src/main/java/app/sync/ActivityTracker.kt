/*
 * Application-wide activity lifecycle listener that counts started activities, registers fragment
 * lifecycle callbacks and sends engagement events. The enabled flag is fixed at construction from
 * whether the current process is the main one. It gates fragment registration, notification
 * cancelling and engagement tracking, while the started count is updated regardless. When an
 * activity starts with the count at 0, all scheduled notifications are cancelled. Engagement
 * reports are capped per day, sent from an IO thread and tagged with where the activity's intent
 * came from.
 */
package app.sync

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ThreadUtils
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.base.lifecycle.FragmentLifecycleImpl as FragmentCallbacks
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val enabled: AtomicBoolean = AtomicBoolean(true)
    private val fragmentCallbacks: FragmentCallbacks = FragmentCallbacks()

    /**
     * Evaluated once; a non-main process keeps tracking disabled for this tracker's lifetime.
     */
    init {
        enabled.set(AppUtils.isMainProcess(AppUtils.getCurrentProcessName()))
    }

    private fun reportSource(activity: Activity, event: String) {
        val className = activity.localClassName
        // Activities whose local class name contains "notification" are never reported.
        if (!className.contains("notification")) {
            val intent = activity.intent
            if (intent == null) {
                EventTracker.trackEvent(
                    event,
                    mapOf("source" to "normal")
                )
            } else if (NotificationRouter.isColorTimeUri(intent)) {
                EventTracker.trackEvent(
                    event,
                    mapOf("source" to "facebookurl")
                )
            } else if (NotificationRouter.hasKnownPage(intent)) {
                EventTracker.trackEvent(
                    event,
                    mapOf("source" to "notification")
                )
            } else {
                EventTracker.trackEvent(event, mapOf("source" to "normal"))
            }
        }
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; above zero means some
     * activity is between start and stop.
     */
    val startedCount: AtomicInteger = AtomicInteger(0)

    fun hasStartedActivity(): Boolean {
        return startedCount.get() > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!enabled.get()) {
            return
        }
        if (activity is FragmentActivity) activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentCallbacks,
            true
        )
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {
        MyApplication.setActivity(activity)
        // Read before the increment below, so only a start with no other started activity cancels
        // notifications.
        if (startedCount.get() == 0 && enabled.get()) {
            NotificationScheduler.cancelAllNotifications()
        }
        if (enabled.get()) {
            this.trackEngagement(activity)
        }
        startedCount.incrementAndGet()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedCount.decrementAndGet()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    
    private val engagementCount: AtomicInteger = AtomicInteger(0)
    private val lastEngagementTime: AtomicLong = AtomicLong(0)
    
    private fun trackEngagement(activity: Activity) {
        val now = System.currentTimeMillis()
        // When isSameDay is false for now and the last engagement time, the daily counter
        // restarts; the first call compares against 0.
        if (!isSameDay(now, lastEngagementTime.get())) {
            engagementCount.set(0)
        }
        lastEngagementTime.set(now)
        // The ninth start on the same day raises the count to 9 and returns, so at most 8 reports
        // go out before a reset; the count keeps rising past 8.
        if (engagementCount.incrementAndGet() > 8) return
        // reportSource runs on an IO thread and reads the captured activity's class name and
        // intent there.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                reportSource(activity, "nox_user_engagement")
                return true
            }

            override fun onSuccess(result: Boolean?) {}
        })
    }

    override fun onActivityPaused(activity: Activity) {}
}
