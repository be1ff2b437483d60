package app.sync

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * One shared countdown to an end time (wall clock, ms). Every second while listeners are
 * registered, each gets the time left; when the end time passes, each gets onFinish once and the
 * ticking stops. Listeners are held weakly, so a screen that forgets to remove itself is dropped.
 */
object CountDownManager {

    interface CountDownListener {
        fun onTick(time: Long)

        fun onFinish() {}
    }

    /** A listener that names the end of the countdown timingFinish. */
    interface OnCountDownListener : CountDownListener {
        fun timingFinish()

        override fun onFinish() = timingFinish()
    }

    @JvmStatic
    fun getInstance(): CountDownManager = this

    val listeners: MutableList<WeakReference<out CountDownListener>> = mutableListOf()

    private var endTime: Long = 0L
    private var running = false
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - System.currentTimeMillis()
            listeners.removeAll { it.get() == null }
            if (left <= 0) {
                running = false
                listeners.toList().forEach { it.get()?.onFinish() }
                return
            }
            listeners.toList().forEach { it.get()?.onTick(left) }
            handler.postDelayed(this, 1000L)
        }
    }

    fun getEndTime(): Long = endTime

    /** Sets the end time and (re)starts the ticking from now. */
    fun setEndTime(time: Long): CountDownManager {
        endTime = time
        handler.removeCallbacks(tick)
        running = true
        handler.post(tick)
        return this
    }

    fun start(time: Long) {
        setEndTime(time)
    }

    fun addListener(listener: WeakReference<out CountDownListener>?) {
        if (listener == null || listeners.contains(listener)) return
        listeners.add(listener)
        // A listener added while the countdown runs gets the time left right away.
        if (running) {
            handler.removeCallbacks(tick)
            handler.post(tick)
        }
    }

    fun removeListener(listener: WeakReference<out CountDownListener>?) {
        listeners.remove(listener)
    }

    fun register(listener: WeakReference<out CountDownListener>) = addListener(listener)

    fun unregister(listener: WeakReference<out CountDownListener>) = removeListener(listener)

    /** "HH:mm:ss"; hours go past 24 for longer countdowns. */
    fun formatTime(time: Long): String {
        val parts = format(time)
        return "${parts[0]}:${parts[1]}:${parts[2]}"
    }

    /** Hours, minutes and seconds left, two digits each. */
    fun format(time: Long): Array<String> {
        val seconds = (time.coerceAtLeast(0L) + 999L) / 1000L
        return arrayOf(
            String.format("%02d", seconds / 3600),
            String.format("%02d", seconds / 60 % 60),
            String.format("%02d", seconds % 60)
        )
    }

    /** "29d<sep>23h" while a day or more is left, else "HHh<sep>mmm<sep>sss". */
    fun convertTime(time: Long, separator: String): String {
        val seconds = (time.coerceAtLeast(0L) + 999L) / 1000L
        val days = seconds / 86400
        val hours = seconds / 3600 % 24
        return if (days > 0) {
            "${days}d$separator${hours}h"
        } else {
            val parts = format(time)
            "${parts[0]}h$separator${parts[1]}m$separator${parts[2]}s"
        }
    }
}
