package com.ralrilor.game.pbn.modules.setting

import android.os.Looper
import android.widget.EditText
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The feedback form: a filled-in form is sent to the server stand-in and the thank-you screen follows. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun filledFormIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback_content).setText("Colours fade")
        activity.findViewById<EditText>(R.id.et_contact_content).setText("me@example.com")
        activity.findViewById<android.view.View>(R.id.subtitle_text).performClick()
        var next = shadowOf(activity).nextStartedActivity
        repeat(250) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(FeedbackSucActivity::class.java.name, next!!.component!!.className)
    }
}
