package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The daily challenge's detail screen model loads the challenge from the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DailyChallengeDetailViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun detailIsLoadedAndTheStateTurnsToLoaded() {
        val model = DailyChallengeDetailViewModel()
        model.requestActivityDetail("challenge-daily")
        val deadline = System.currentTimeMillis() + 10_000
        while (model.stateLiveData.value != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, model.stateLiveData.value)
        val detail = model.detailLiveData.value!!
        assertEquals("challenge-daily", detail.uid)
        assertEquals(300000L, detail.limitTime)
        assertEquals("pic-boat", detail.drawingInfo.coloringId)
    }
}
