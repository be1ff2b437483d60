/*
 * Checks what DiscoveryViewModel produces for the discovery tab after one getDiscoveryData call,
 * with GameServer serving the data. The test polls until loadingStateData reports LoadingSuc. It
 * then reads the list half of discoveryAdapterData, picking headers and sections out by class, and
 * the picture in todayData.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import android.os.Looper
import app.sync.ArtistSection
import app.sync.ColoringSection
import app.sync.DiscoveryHeader
import app.sync.FreeAlbumSection
import app.sync.GalleryType
import app.sync.ThemeSection
import app.sync.UserSession
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.LoadState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The discovery tab's data: DiscoveryViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun discoveryListsTheSectionsAndTodaysPictureTheStandInServes() {
        Utils.getApp()
        val viewModel = DiscoveryViewModel()
        viewModel.getDiscoveryData(UserSession.uid)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s, sleeping 20 ms and idling the main looper so that posted LiveData
        // values arrive; the loop ends silently at the deadline.
        while (viewModel.loadingStateData.value != LoadState.LoadingSuc && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // second is the mixed list of headers and sections; the first part of the pair is not
        // checked here.
        val list = viewModel.discoveryAdapterData.value!!.second
        assertEquals(
            listOf(GalleryType.TYPE_FEATURE, GalleryType.TYPE_WEEK_HOT, GalleryType.TYPE_YEAR_POPULAR, GalleryType.TYPE_FREE_ALBUM, GalleryType.TYPE_ARTIST),
            list.filterIsInstance<DiscoveryHeader>().map { it.type })
        assertEquals(listOf("Garden"), list.filterIsInstance<ThemeSection>().single().items.map { it.name })
        // Two ColoringSections, each holding two pictures, listed in the order they appear.
        assertEquals(listOf(listOf("pic-owl", "pic-boat"), listOf("pic-cat", "pic-house")),
            list.filterIsInstance<ColoringSection>().map { s -> s.rows.map { it.entity.coloringId } })
        assertEquals(listOf("Zoo"), list.filterIsInstance<FreeAlbumSection>().single().items.map { it.name })
        // Each artist is paired with the number of works it carries: one artist with three works.
        assertEquals(listOf("artist-ann" to 3), list.filterIsInstance<ArtistSection>().single().items.map { it.id to it.works.size })
        assertEquals("pic-rose", viewModel.todayData.value!!.drawingVo.coloringId)
    }
}
