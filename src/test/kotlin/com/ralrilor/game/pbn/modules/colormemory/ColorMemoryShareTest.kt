package com.ralrilor.game.pbn.modules.colormemory

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.sync.ColorMemoryJsInterface
import app.sync.PathHelper
import app.sync.UserSession
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity.Companion.createIntent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** A second share, after more pictures are coloured, draws the picture again with the new count, not the first share's file. */
    @Test
    fun aSecondShareDrawsTheNewCount() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ColorMemoryActivity::class.java, app.createIntent("https://pbn.invalid/color-time", 2026)!!).setup().get()
        settle { ColorMemoryHelper.getUserImage(UserSession.getUid()).isNotEmpty() } // the year's figures are read (their start clears the share folder)
        fun share(pictures: Int): ByteArray {
            ColorMemoryJsInterface(activity).startColoringShare(pictures, "Animals", "Cats and dogs", 3, 40, "Flowers")
            var started: Intent? = null
            settle { shadowOf(app).nextStartedActivity.also { started = it } != null }
            val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started!!
            val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            return File(PathHelper.rootPath() + File.separator + "colorMemory", picture.lastPathSegment!!).readBytes()
        }
        val first = share(12)
        assertFalse(first.contentEquals(share(13)))
    }
}
