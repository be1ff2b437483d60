package com.ralrilor.game.pbn.modules.discovery.ui

import android.app.Activity
import android.os.Looper
import com.ralrilor.game.pbn.settle
import app.sync.ArtistListAdapter
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistListActivity.Companion.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The artists list, opened as the program opens it, lists the stand-in server's artists; a tap opens that artist's page. */
@RunWith(RobolectricTestRunner::class)
class ArtistListActivityTest {
    companion object {
        /** Before the application is created, so MyApplication reads the stand-in's address. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun listsArtistsAndOpensOne() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("artists", "Artists")
        val activity = Robolectric.buildActivity(ArtistListActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        val adapter = activity.binding.recyclerView.adapter as ArtistListAdapter
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the artists come one to a page: scrolled to its end, the list asks for the next
        activity.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        settle { adapter.data.size == 2 }
        assertEquals(listOf("Ann", "Bo"), adapter.data.map { it.name })
        activity.onItemClick(adapter, activity.binding.recyclerView, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArtistActivity::class.java.name, opened.component?.className)
        assertEquals("artist-ann", opened.getStringExtra("groupId"))
    }

    @Test
    fun theHeaderImageGoesBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("artists", "Artists")
        val activity = Robolectric.buildActivity(ArtistListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        activity.binding.headerImage.performClick()
        assertTrue(activity.isFinishing)
    }
}
