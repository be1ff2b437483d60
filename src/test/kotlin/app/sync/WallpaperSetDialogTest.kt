package app.sync

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallpaper choice: a video's first frame offers only the live wallpaper; a picture offers home, which reports mode 0. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetDialogTest {

    private fun show(video: Boolean, results: MutableList<Int>): WallpaperSetDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WallpaperSetDialog().apply {
            arguments = bundleOf("isVideoStyle" to video, "currentPosition" to 0)
            resultListener = BaseDialogFragment.ResultListener { mode, _ -> results.add(mode) }
        }
        dialog.show(activity.supportFragmentManager, "wallpaper")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun offersTheChoicesOfItsStyleAndReportsTheOneTapped() {
        val results = mutableListOf<Int>()
        val video = show(true, results).dialog!!
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.tv_set_live_wallpaper).visibility)
        assertEquals(View.GONE, video.findViewById<View>(R.id.tv_set_home_wallpaper).visibility)

        val picture = show(false, results)
        assertEquals(View.GONE, picture.dialog!!.findViewById<View>(R.id.tv_set_live_wallpaper).visibility)
        picture.dialog!!.findViewById<View>(R.id.tv_set_home_wallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), results)
        assertFalse(picture.isDialogShowing())
    }
}
