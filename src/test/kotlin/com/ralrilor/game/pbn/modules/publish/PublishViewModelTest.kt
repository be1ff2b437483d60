package com.ralrilor.game.pbn.modules.publish

import android.os.Looper
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The published pictures: PublishViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublishViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun publishedPicturesAreListedAndTheLastPageEndsPaging() {
        Utils.getApp()
        val viewModel = PublishViewModel()
        viewModel.requestPublishList()
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.publishLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val ids = viewModel.resultData.list.map { it.coloringId }
        assertEquals(listOf("pic-cat", "pic-owl"), ids.take(2))
        assertEquals("end", viewModel.resultData.pageInfo.pageToken)
        viewModel.requestPublishList()
        Thread.sleep(200)
        assertEquals(ids, viewModel.resultData.list.map { it.coloringId })
    }
}
