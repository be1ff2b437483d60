/*
 * Launches ReceiveStampActivity under Robolectric with a stamp name and event id in its intent,
 * checks that the name is shown, then taps the title view. It then advances the main looper's
 * clock so that delayed work can run before it checks the finish flag and the result code.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stamp-received screen: it names the stamp, and claiming it closes the screen with OK. */
@RunWith(RobolectricTestRunner::class)
class ReceiveStampActivityTest {
    @Test
    fun claimingTheStampClosesTheScreenWithOk() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceiveStampActivity::class.java)
            .putExtra("stampName", "Spring").putExtra("eventId", "event-spring")
        val activity = Robolectric.buildActivity(ReceiveStampActivity::class.java, intent).setup().get()
        // The stamp name is expected in the view with id count_text, so the layout must put the
        // name there.
        assertEquals("Spring", activity.findViewById<TextView>(R.id.count_text).text.toString())

        activity.findViewById<TextView>(R.id.titleText).performClick()
        // Idling for three seconds of looper time runs tasks posted with a delay; a plain idle()
        // would only run the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
