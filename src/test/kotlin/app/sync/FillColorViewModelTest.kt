package app.sync

import android.os.Looper
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** Opening a picture by id: the colouring screen's model fetches it, downloads its package and reads its plan. */
@RunWith(RobolectricTestRunner::class)
class FillColorViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /** Opens pic-cat by id and waits until its package is read or has failed. */
    private fun openCat(): FillColorViewModel {
        val model = FillColorViewModel()
        model.prepareResByIdAsync("pic-cat", UserSession.uid, true)
        val deadline = System.currentTimeMillis() + 15_000
        while (model.downloadInfo.state !in setOf(DownloadInfo.STATE_SUCCESS, DownloadInfo.STATE_FAIL) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // the progress bar steps every 30 ms on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return model
    }

    @Test
    fun aPictureOpenedByIdIsDownloadedAndItsRegionsCounted() {
        val model = openCat()
        assertEquals(DownloadInfo.STATE_SUCCESS, model.downloadInfo.state)
        assertEquals("pic-cat", model.coloringEntity.coloringId)
        assertTrue(model.getTotalAreaCount() > 0)
    }

    /** A picture left while its package is being read (a download that ends after the page closed) keeps its package and shows no failure. */
    @Test
    fun leavingAPictureWhileItsPackageIsReadKeepsThePackage() {
        val model = openCat()
        model.clearResources(true)
        model.parseConfigData(false)
        val deadline = System.currentTimeMillis() + 2_000
        while (model.downloadInfo.state != DownloadInfo.STATE_FAIL && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(DownloadInfo.STATE_SUCCESS, model.downloadInfo.state)
        assertTrue(ColoringFiles.hasResourceFiles(model.resDirPath))
    }

    @Test
    fun finishingTheLastPictureOfAnEventCompletesIt() = runBlocking {
        for (picture in listOf("pic-tulip", "pic-daisy")) {
            EventDao.saveDrawingRecord(EventDrawingRecord().apply { userId = "u-last"; eventId = "event-spring"; drawingUid = picture })
        }
        val model = FillColorViewModel()
        model.getEventDetailData("event-spring", "u-last", "pic-rose")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, model.eventCompleteLiveData.value)
    }
}
