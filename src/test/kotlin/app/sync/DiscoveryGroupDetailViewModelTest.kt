/*
 * Opens an artist's page through DiscoveryGroupDetailViewModel against GameServer. The tests check
 * the page's title, tags and picture order, a load failure for an unknown id, and the same
 * pictures when the page is opened with fromUrl = true. The load helper starts getDetail and polls
 * the model's LiveData until the status and the detail agree.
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

/** An artist's page: DiscoveryGroupDetailViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryGroupDetailViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Keeps waiting while the status is null or StartLoading, and also while it already says
     * LoadingSuc but the detail has not been posted, since the two values can land in separate
     * main-looper turns. After 5 s it breaks out and returns whatever state was reached.
     */
    private fun load(groupId: String, fromUrl: Boolean = false): DiscoveryGroupDetailViewModel {
        // Touches utilcode's application lookup on the test thread before the model is built.
        Utils.getApp()
        val viewModel = DiscoveryGroupDetailViewModel()
        viewModel.getDetail(groupId, fromUrl, "artist")
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.statusLiveData.value.let { it == null || it == LoadState.StartLoading } ||
            (viewModel.statusLiveData.value == LoadState.LoadingSuc && viewModel.detailLiveData.value == null)) {
            if (System.currentTimeMillis() > deadline) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun artistPageListsTheArtistsPictures() {
        val page = load("artist-ann").detailLiveData.value!!
        assertEquals("artist-ann", page.title)
        assertEquals(listOf("animals"), page.tags)
        // The expected order is the order in which the page lists the artist's pictures.
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), page.mixItems.map { it.coloringId })
    }

    @Test
    fun unknownArtistIsALoadFailure() {
        // LoadingFail is neither null nor StartLoading, so the wait loop exits as soon as the
        // failure is posted.
        assertEquals(LoadState.LoadingFail, load("artist-none").statusLiveData.value)
    }

    @Test
    fun artistPageOpenedFromALinkAsksTheFindPageDetail() {
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), load("artist-ann", fromUrl = true).detailLiveData.value!!.mixItems.map { it.coloringId })
    }
}
