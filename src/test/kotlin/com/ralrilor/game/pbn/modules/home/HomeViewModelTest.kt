/*
 * Checks what HomeViewModel builds from GameServer's home page: the tag titles in order, the
 * pictures of the first two tags, the banner file names, and the first tag's challenge and
 * activity beans. requestHomeConfig answers asynchronously, so the test polls the main looper
 * until both pages and banners are set or 5 s pass.
 */
package com.ralrilor.game.pbn.modules.home

import android.os.Looper
import app.sync.UserSession
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The gallery tab's home page: HomeViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun homePageGivesTheLabelsPicturesAndBannersOfTheStandInWithoutTheDailyPicture() {
        Utils.getApp()
        val viewModel = HomeViewModel()
        viewModel.requestHomeConfig(UserSession.getUserId())
        val deadline = System.currentTimeMillis() + 5_000
        // Both are waited on because pages and banners are set separately, and checking one could
        // run before the other is filled.
        while ((viewModel.allPageDataFlow.value.isEmpty() || viewModel.bannerLiveData.value == null) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The title assertion expects the map's values in the order of the tags.
        val pages = viewModel.allPageDataFlow.value.values.toList()
        assertEquals(listOf("Animals", "Flowers", "Places", "Gifts"), pages.map { it.title })
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), pages[0].list.map { it.coloringId })
        // pic-rose is the page's daily picture: it is left out of its label
        assertEquals(listOf("pic-tulip", "pic-daisy"), pages[1].list.map { it.coloringId })
        // Only the pair's second part is checked, by the text after each dataKey's last slash; for
        // example, ".../thumb/pic-owl.png" gives "pic-owl.png".
        assertEquals(listOf("pic-owl.png", "pic-tulip.png"), viewModel.bannerLiveData.value!!.second.map { it.dataKey.substringAfterLast('/') })
        // the first tag's banner: the challenge of the response (it has no activity)
        assertEquals("contest-boat", viewModel.challengeBean.uid)
        // The response has no activity, so the test expects an empty uid here.
        assertEquals("", viewModel.activityBean.uid)
    }
}
