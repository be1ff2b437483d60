/*
 * Drives ArtistListActivity and ArtistListAdapter under Robolectric, with GameServer serving the
 * data. The activity tests first launch a plain Activity and call the companion start extension on
 * it. They then build the target from the Intent Robolectric recorded, so the extras are the ones
 * callers send. Loading runs in the background, so the list test alternates short sleeps with
 * idling the main looper until the adapter has data. The reuse test skips the activity and binds
 * one view holder twice, to check that the second bind undoes what the first one showed.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.settle
import app.sync.ArtistItem
import app.sync.ArtistListAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemArtistListBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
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
        // A bare Activity acts as the caller: its start call is recorded by Robolectric rather
        // than launching anything.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("artists", "Artists")
        // nextStartedActivity hands over and consumes the recorded Intent; visible() attaches the
        // window so the RecyclerView is laid out and binds rows, which the scroll below relies on.
        val activity = Robolectric.buildActivity(ArtistListActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        val adapter = activity.binding.recyclerView.adapter as ArtistListAdapter
        // Waits up to 5 s for the first page: each pass sleeps 20 ms for background work, then
        // runs what was posted to the main looper. The loop ends silently at the deadline, and the
        // assertions below then fail.
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the artists come one to a page: scrolled to its end, the list asks for the next
        activity.binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        // Two names means the second one-item page has been appended after the first.
        settle { adapter.data.size == 2 }
        assertEquals(listOf("Ann", "Bo"), adapter.data.map { it.name })
        // Row 0 is Ann, so the page started must carry Ann's group id.
        activity.onItemClick(adapter, activity.binding.recyclerView, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArtistActivity::class.java.name, opened.component?.className)
        assertEquals("artist-ann", opened.getStringExtra("groupId"))
    }

    /** A row that showed an artist's picture, reused for an artist with none left to colour, shows no picture. */
    @Test
    fun aReusedRowOfAnArtistWithNoPicturesShowsNone() {
        // A real host gives the list a context; wrapping it in AppTheme lets the item layout
        // inflate with the app's theme.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = ArtistListAdapter()
        list.adapter = adapter
        adapter.setList(listOf(ArtistItem().apply { name = "Ann"; items = listOf(ColoringEntity().apply { coloringId = "pic-a" }) }, ArtistItem().apply { name = "Bo" }))
        // One holder is bound first to Ann, who has one picture, and then to Bo, whose items are
        // left unset, as happens when RecyclerView recycles a row.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Binding the same itemView again only reads the row's views; ivWork1 must be GONE rather
        // than still showing Ann's picture.
        assertEquals(View.GONE, ItemArtistListBinding.bind(holder.itemView).ivWork1.visibility)
    }

    @Test
    fun theHeaderImageGoesBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("artists", "Artists")
        val activity = Robolectric.buildActivity(ArtistListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The header image acts as the back control: its click must finish the activity, which
        // isFinishing reports.
        activity.binding.headerImage.performClick()
        assertTrue(activity.isFinishing)
    }
}
