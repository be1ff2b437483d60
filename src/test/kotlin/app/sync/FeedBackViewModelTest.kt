package app.sync

import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The feedback form's send: text, contact and a picture go to the server stand-in, which accepts them. */
@RunWith(RobolectricTestRunner::class)
class FeedBackViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun feedbackWithAPictureIsSent() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var result: String? = null
        FeedBackViewModel().commitFeedBack("Colours fade##[]", "Mail", "me@example.com", arrayOf(picture, null),
            success = { result = "sent" }, fail = { result = "failed" })
        repeat(250) {
            if (result != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("sent", result)
    }
}
