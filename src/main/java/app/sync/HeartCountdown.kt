package app.sync

import android.os.Handler
import android.os.Looper
import kotlin.math.min

/**
 * The journey's lives refill: one life every 25 minutes, counted from the journey user's refresh
 * time, up to the user's maximum. While listeners are registered it ticks once a second on the
 * main thread, telling each the time left to the next life and every new life count.
 */
object HeartCountdown {

    interface Listener {
        fun onCount(count: Int)
        fun onTick(millis: Long)
    }

    private const val REFILL_MILLIS = 1_500_000L

    private val listeners = LinkedHashMap<String, Listener>()
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val before = ConfigHolder.journeyUserInfo().getActionPoint()
            val count = refill()
            val millis = remainingMillis()
            // A copy, since a listener may unregister while it is told.
            for (listener in listeners.values.toList()) {
                if (count > before) listener.onCount(count)
                listener.onTick(millis)
            }
            if (listeners.isNotEmpty()) handler.postDelayed(this, 1000L)
        }
    }

    fun register(tag: String, listener: Listener) {
        listeners[tag] = listener
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000L)
    }

    fun unregister(tag: String) {
        listeners.remove(tag)
        if (listeners.isEmpty()) handler.removeCallbacks(tick)
    }

    /** Time left until the next life; 0 when the lives are full. */
    fun remainingMillis(): Long {
        refill()
        val info = ConfigHolder.journeyUserInfo()
        if (info.getActionPoint() >= info.getActionMax()) return 0L
        val elapsed = Clock.now() - info.getRefreshActionPointTime()
        return (REFILL_MILLIS - elapsed).coerceIn(0L, REFILL_MILLIS)
    }

    /** Takes one life; spent from full lives, the refill counts from now. */
    fun spend() {
        refill()
        ConfigHolder.updateJourneyInfo {
            if (getActionPoint() >= getActionMax()) setRefreshActionPointTime(Clock.now())
            setActionPoint(getActionPoint() - 1)
        }
    }

    /** Adds the lives earned since the refresh time and keeps the part of an interval already run. */
    private fun refill(): Int {
        val info = ConfigHolder.journeyUserInfo()
        val lives = info.getActionPoint()
        if (lives >= info.getActionMax()) return lives
        val now = Clock.now()
        val elapsed = now - info.getRefreshActionPointTime()
        if (elapsed < REFILL_MILLIS) return lives
        val gained = (elapsed / REFILL_MILLIS).toInt()
        val newLives = min(info.getActionMax(), lives + gained)
        val refreshTime = if (newLives >= info.getActionMax()) now else info.getRefreshActionPointTime() + gained * REFILL_MILLIS
        ConfigHolder.updateJourneyInfo {
            setActionPoint(newLives)
            setRefreshActionPointTime(refreshTime)
        }
        return newLives
    }
}
