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
