/*
 * Checks, under Robolectric, how FillColorFrameFragment shows a finished bitmap for each frame
 * mode. Each test first puts a bitmap on the activity-scoped FillColorViewModel, then adds a
 * fragment for one FillColorFrameView.FillColorMode and inspects that fragment's frame view. The
 * checks cover which image the view holds, its width, which decoration views are visible, and the
 * size and scale that captureFrame returns. JUnit builds a new instance of the class for each
 * test, so every test gets its own activity and model.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.FillColorViewModel
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The finished picture shown in the frame the user picks (FillColorFrameFragment in the screen's activity). */
@RunWith(RobolectricTestRunner::class)
class FillColorFrameFragmentTest {

    /**
     * setup() runs the activity through its lifecycle up to resumed, so its fragment manager can
     * commit fragments right away.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Any ViewModelProvider on this activity returns this same instance, so the tests can set
     * coloredBitmap on it before a fragment is added.
     */
    private val model = ViewModelProvider(activity)[FillColorViewModel::class.java].apply {
        coloringEntity = ColoringEntity().apply { coloringId = "pic-frame" }
    }

    private fun fragment(mode: FillColorFrameView.FillColorMode): FillColorFrameFragment {
        // newInstance returns a more general type, so it is cast here to reach binding and
        // captureFrame.
        val fragment = FillColorFrameFragment.newInstance(false, mode.name) as FillColorFrameFragment
        // commitNow runs the transaction synchronously, so the binding is ready as soon as this
        // returns; the first test adds two fragments to the same container, one per mode tag.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, mode.name).commitNow()
        return fragment
    }

    private fun frame(mode: FillColorFrameView.FillColorMode) = fragment(mode).binding.fillcolorFrame

    /**
     * The safe cast gives null when the view holds no BitmapDrawable, so assertSame fails instead
     * of throwing.
     */
    private fun FillColorFrameView.picture() = (findViewById<ImageView>(R.id.iv_fill_color).drawable as? BitmapDrawable)?.bitmap
    private fun FillColorFrameView.shown(id: Int) = findViewById<View>(id).visibility

    @Test
    fun choosingAFrameShowsTheFinishedPictureInThatFrame() {
        // A 60 by 40 bitmap has a 3:2 ratio, so the expected width comes out at 1.5 times
        // colorHeight.
        val finished = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        model.fillColorInfo.coloredBitmap = finished
        val wooden = frame(FillColorFrameView.FillColorMode.TWO)
        assertSame(finished, wooden.picture())
        // the picture keeps its proportions at the frame's height, and the frame is drawn around it
        assertEquals(FillColorFrameView.colorHeight * 60 / 40, wooden.findViewById<View>(R.id.iv_fill_color).layoutParams.width)
        // In mode TWO, second_view_2 is shown and the clamp image fifth_image is hidden; mode
        // THREE reverses both.
        assertEquals(View.VISIBLE, wooden.shown(R.id.second_view_2))
        assertEquals(View.GONE, wooden.shown(R.id.fifth_image))
        // the clamped frame hangs the picture from two clamps instead
        val clamped = frame(FillColorFrameView.FillColorMode.THREE)
        assertSame(finished, clamped.picture())
        assertEquals(View.GONE, clamped.shown(R.id.second_view_2))
        assertEquals(View.VISIBLE, clamped.shown(R.id.fifth_image))
        assertEquals(View.VISIBLE, clamped.shown(R.id.seventh_image_2))
    }

    @Test
    fun theSquareFrameSetASecondTimeKeepsThePictureInTheSquare() {
        val square = frame(FillColorFrameView.FillColorMode.ONE)
        // Counting the fragment's own setup, this sets mode ONE three times in all, so the check
        // covers a repeat of the same mode.
        square.setMode(FillColorFrameView.FillColorMode.ONE, true)
        square.setMode(FillColorFrameView.FillColorMode.ONE, true)
        // The image must still sit directly inside a CardView after the repeated calls.
        assertTrue(square.findViewById<View>(R.id.iv_fill_color).parent is androidx.cardview.widget.CardView)
    }

    @Test
    fun aCapturedFrameWiderThan1080IsScaledDownToIt() {
        model.fillColorInfo.coloredBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        val fragment = fragment(FillColorFrameView.FillColorMode.FIVE)
        fragment.requireView().apply {
            // The exact 1440 by 2000 specs fix the view's size before captureFrame reads it.
            measure(View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1440, 2000)
        }
        val (picture, scale) = fragment.captureFrame()
        // The scale is 1080/1440 = 0.75, and the height follows it: 2000 * 0.75 = 1500.
        assertEquals(listOf(1080, 1500), (picture as Bitmap).let { listOf(it.width, it.height) })
        assertEquals(0.75f, scale)
    }
}
