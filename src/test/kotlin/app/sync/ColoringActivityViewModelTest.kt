package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The contest screen's model loads the contest, its picture and its ranking from the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ColoringActivityViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun contestIsLoadedWithItsPictureAndRanking() {
        val model = ColoringActivityViewModel()
        model.requestActivityDetail("contest-boat", false)
        val deadline = System.currentTimeMillis() + 10_000
        while (model.stepLiveData.value != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, model.stepLiveData.value)
        val detail = model.activityDetailLiveData.value!!
        assertEquals("Boat contest", detail.name)
        assertEquals("pic-boat", detail.drawingInfo.coloringId)
        assertEquals(listOf("Ada", "Bo"), detail.rankList.map { it.nickName })
    }
}
