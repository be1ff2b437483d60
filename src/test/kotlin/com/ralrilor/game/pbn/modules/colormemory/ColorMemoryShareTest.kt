package com.ralrilor.game.pbn.modules.colormemory

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.sync.ColorMemoryJsInterface
import app.sync.PathHelper
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity.Companion.createIntent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The colour-memory page asks to share: the year's picture is drawn and saved, and a share of text and picture is started. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy drawing cache hands back a bitmap that is recycled at once
class ColorMemoryShareTest {
    @Test
    fun sharesTheSavedYearPicture() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.createIntent("https://pbn.invalid/color-time", 2026)!!
        val activity = Robolectric.buildActivity(ColorMemoryActivity::class.java, intent).setup().get()

        ColorMemoryJsInterface(activity).startColoringShare(12, "Animals", "Cats and dogs", 3, 40, "Flowers")
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
        }

        assertNotNull("no share started", started)
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Cats and dogs"))
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(picture.lastPathSegment!!.endsWith(".jpg"))
        assertTrue(File(PathHelper.rootPath() + File.separator + "colorMemory", picture.lastPathSegment!!).length() > 0)
    }
}
