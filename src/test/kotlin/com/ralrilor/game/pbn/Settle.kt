package com.ralrilor.game.pbn

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [until] holds, for at most five seconds (the stand-in answers on other threads). */
fun settle(until: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!until() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Starts greenrobot's default bus afresh. Earlier test classes leave their screens registered on it, and
 * where Robolectric cleared the main looper under a delivery they had queued, its main-thread poster
 * still waits for that lost message: nothing posted off the main thread reaches a main-thread
 * subscriber again. Only screens register, so the screens a test opens afterwards use the new bus.
 */
fun freshEventBus() {
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
}
