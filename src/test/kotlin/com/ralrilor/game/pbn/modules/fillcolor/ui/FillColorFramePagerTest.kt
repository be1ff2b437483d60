package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.sync.FillColorFrameHelper
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share page's frame pager: choosing a page selects that page's frame and no other. */
@RunWith(RobolectricTestRunner::class)
class FillColorFramePagerTest {

    @Test
    fun choosingAPageSelectsItsFrameOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val frames = listOf("ONE", "TWO", "THREE").map { FillColorFrameFragment.newInstance(false, it) as FillColorFrameFragment }
        val pager = ViewPager2(activity)
        pager.offscreenPageLimit = frames.size
        pager.adapter = FillColorFrameAdapter(activity, frames)
        activity.setContentView(pager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        FillColorFrameHelper.setFragmentSelected(pager, 1, true)
        assertEquals(listOf(false, true, false), frames.map { it.binding.fillcolorFrame.isSelected })
        FillColorFrameHelper.setFragmentSelected(pager, 1, false)
        assertEquals(listOf(false, false, false), frames.map { it.binding.fillcolorFrame.isSelected })
    }
}
