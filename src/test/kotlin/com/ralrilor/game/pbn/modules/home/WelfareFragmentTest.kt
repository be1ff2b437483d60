/*
 * Loads the home tags with an activity-scoped HomeViewModel, picks the tag whose dataType is
 * data_benefit, and has TagFragmentPagerAdapter make its page, cast to WelfareFragment. The
 * fragment is attached with commitNow. The main looper is then polled until the list holds at
 * least three items. The test checks the pictures after the first item, lays the list out, and
 * clicks the first picture to start FillColorActivity.
 */
package com.ralrilor.game.pbn.modules.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.ui.TagFragmentPagerAdapter
import com.ralrilor.game.pbn.modules.home.ui.WelfareFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The welfare page of the gallery, as the home pager makes it from the home page's welfare tag: the join cell, then the pictures of its data set; a picture opens to colour. */
@RunWith(RobolectricTestRunner::class)
class WelfareFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun showsTheJoinCellAndThePicturesAndOpensOneToColour() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        home.requestHomeConfig(UserSession.getUserId())
        settle { home.allPageDataFlow.value.isNotEmpty() }
        val tags = home.allPageDataFlow.value.values.toList()
        // The index comes from the tag's dataType, not a fixed position, so the test does not
        // depend on where the welfare tag sits among the tags.
        val fragment = TagFragmentPagerAdapter(activity.supportFragmentManager, tags).getItem(tags.indexOfFirst { it.dataType == "data_benefit" }) as WelfareFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerView
        val deadline = System.currentTimeMillis() + 5_000
        // Three items means the join cell plus the two pictures expected below. The 5 s deadline
        // keeps a missing load from hanging the test and leaves the failure to the assertion.
        while (list.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // drop(1) skips the join cell at position 0, so every remaining item is cast to
        // ColoringEntity.
        assertEquals(listOf("pic-owl", "pic-daisy"), adapter.data.drop(1).map { (it as ColoringEntity).coloringId })

        // Measuring and laying out at 1080 by 1920 px binds view holders, so
        // findViewHolderForAdapterPosition(1) returns the first picture's cell instead of null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
