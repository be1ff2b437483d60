/*
 * Tests CacheClearActivity. The first test creates a folder with a 2 KB file under the sketch
 * root, confirms "clear paint" in its AlertDialog and checks that the folder is gone, that the
 * toast shows cache_clear_paint_tip and that the button is disabled. The second test drives the
 * screen's CacheClearViewModel by hand. It marks a clear as running, recreates the activity and
 * ends the clear, and then the loading dialog tagged "CacheClearLoading" must be gone.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.sync.CacheClearViewModel
import app.sync.PathHelper
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The clear-cache screen: confirming "clear paint" deletes the pictures' progress folders and says so; its loading dialog closes when a clear ends after a rotation. */
@RunWith(RobolectricTestRunner::class)
class CacheClearActivityTest {
    @Test
    fun confirmedClearPaintDeletesTheProgressFolders() {
        // A folder with a file in it gives the paint clear something to delete and the screen
        // something to report.
        val sketch = File(PathHelper.getSketchRootPath(), "0123456789abcdef0123456789abcdef").apply { mkdirs() }
        File(sketch, "thumb.jpg").writeBytes(ByteArray(2048))
        val activity = Robolectric.buildActivity(CacheClearActivity::class.java).setup().get()
        // Up to 100 rounds of idle, check and 20 ms sleep, about 2 s plus idle time; it returns
        // silently on timeout, and the asserts that follow catch it.
        fun settle(until: () -> Boolean) {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(20) }
        }
        // The "clear paint" button is the view with id cancel_button.
        val paintButton = activity.findViewById<android.view.View>(R.id.cancel_button)
        settle { paintButton.isEnabled }
        assertTrue(paintButton.isEnabled)

        paintButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both effects of the clear: a toast and the disabled button.
        settle { ShadowToast.getLatestToast() != null && !paintButton.isEnabled }
        assertFalse(sketch.exists())
        // blankj's ToastUtils shows its text in a view of its own
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.cache_clear_paint_tip), toast.text.toString())
        assertFalse(paintButton.isEnabled)
    }

    @Test
    fun aClearEndingAfterARotationClosesTheLoadingDialog() {
        val controller = Robolectric.buildActivity(CacheClearActivity::class.java).setup()
        // The view model comes from the activity's ViewModelStore, which recreate keeps, so this
        // same LiveData reaches the recreated activity.
        val status = ViewModelProvider(controller.get())[CacheClearViewModel::class.java].clearStatus
        status.value = 1 // a clear is running
        shadowOf(Looper.getMainLooper()).idle()
        // Recreates the activity while the clear is marked as running, so the new instance starts
        // with the loading state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        status.value = 3 // the clear ends
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("CacheClearLoading"))
    }
}
