/*
 * Checks that the keep-alive helper's screen receiver turns system broadcasts into calls on a
 * registered callback. The callback writes each call into a queue. The test sends a broadcast,
 * runs the main looper so the receiver gets it, then waits for the word in the queue. Both
 * registrations sit on the shared singleton, so the finally block undoes them even when an
 * assertion fails.
 */
package com.ralrilor.game.pbn.common.keepalive

import android.content.Intent
import android.os.Looper
import com.ralrilor.game.pbn.common.keepalive.callback.BroadcastReceiverCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepWorkHelperTest {

    @Test
    fun screenBroadcastsReachTheRegisteredCallbacks() {
        val app = RuntimeEnvironment.getApplication()
        val events = LinkedBlockingQueue<String>()
        val callback = object : BroadcastReceiverCallback {
            override fun onReceiveScreenON() { events.add("on") }
            override fun onReceiveScreenOFF() { events.add("off") }
        }
        val helper = KeepWorkHelper.getInstance()
        helper.registerReceiverCallback(callback)
        helper.registerScreenReceiver(app)
        try {
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("off", events.poll(5, TimeUnit.SECONDS))
            // USER_PRESENT, not SCREEN_ON, is the broadcast expected to reach onReceiveScreenON.
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("on", events.poll(5, TimeUnit.SECONDS))
        } finally {
            helper.unregisterScreenReceiver(app.applicationContext)
            helper.unRegisterReceiverCallback(callback)
        }
    }
}
