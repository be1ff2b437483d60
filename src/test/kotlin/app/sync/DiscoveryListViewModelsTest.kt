/*
 * Checks the list screens behind the discovery tab's links against GameServer. GalleryViewModel is
 * loaded with the "weekhot" and "yearhot" codes and ArtistListViewModel with "artists". Each test
 * starts a load, waits with waitFor until the load state leaves null and StartLoading, then
 * compares coloring ids. The expected lists show square pictures being left out of the last page
 * and of each artist's pictures.
 */
package app.sync

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.LoadState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The lists behind the discovery tab's "more" links, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryListViewModelsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Polls the supplied state for up to 5 s, idling the main looper between sleeps. It returns
     * quietly on timeout, so the assertions that follow report the failure.
     */
    private fun waitFor(state: () -> LoadState?) {
        val deadline = System.currentTimeMillis() + 5_000
        while (state().let { it == null || it == LoadState.StartLoading } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun weeksGalleryListsItsPicturesAndDropsSquareOnesOnTheLastPage() {
        Utils.getApp()
        val viewModel = GalleryViewModel()
        viewModel.loadDataCodeDrawingList("weekhot", UserSession.uid)
        waitFor { viewModel.loadState.value }
        assertEquals(listOf("pic-boat"), viewModel.drawingList.value!!.map { it.coloringId })
        // hasMore is false because the week's list ends on this first page.
        assertEquals(false, viewModel.hasMore.value)
        // the year's list keeps its one picture that is not square
        val year = GalleryViewModel()
        year.loadDataCodeDrawingList("yearhot", UserSession.uid)
        waitFor { year.loadState.value }
        assertEquals(listOf("pic-fish"), year.drawingList.value!!.map { it.coloringId })
    }

    @Test
    fun artistListShowsEachArtistWithTheirNonSquarePictures() {
        Utils.getApp()
        val viewModel = ArtistListViewModel()
        viewModel.getDataCodeList("artists")
        waitFor { viewModel.loadStateLive.value }
        // single() requires that exactly one artist comes back.
        val artist = viewModel.artistsLive.value!!.single()
        assertEquals("artist-ann" to "Ann", artist.artistId to artist.name)
        assertEquals(listOf("pic-fish"), artist.drawingList.map { it.coloringId })
    }
}
