/*
 * Opens FillColorActivity for pic-boat against GameServer and waits until its view model has the
 * entity, a successful download and an edit bitmap. It then replays regions 1 to 5 through a
 * FillColorVideoReplayer on a fresh FillColorPreView that shares the model's fill info. The
 * listener records the last argument of each frame, counts resets and rethrows errors. The test
 * checks that sequence, a single reset and one pixel of the edit bitmap after the replay.
 */
package app.sync

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/**
 * The preview's replay of a stand-in picture (pic-boat: five bands, the middle one purple): one
 * frame per region with its percentage, then the finished picture (101) and a reset.
 */
@RunWith(RobolectricTestRunner::class)
class FillColorVideoReplayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun replaysTheRegionsFrameByFrame() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-boat")
        val activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
        // Allows up to 20 s; idleFor advances the main looper's clock by 20 ms per turn, so
        // delayed posts such as progress steps also run.
        val deadline = System.currentTimeMillis() + 20_000
        while ((!model.hasColoringEntity() || model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || model.fillColorInfo.editBitmap == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val preview = FillColorPreView(activity)
        preview.setFillColorInfo(model.fillColorInfo)
        val percents = ArrayList<Int>()
        var resets = 0
        val replayer = FillColorVideoReplayer(preview)
        replayer.setCallback(object : FillColorPreView.ReplayListener {
            override fun onReset() { resets++ }
            // Records totalFrames, which this replayer fills with the percentage: for five regions
            // it steps by 20 (1, 21, 41, 61, 81) and ends at 101.
            override fun onFrame(currentIndex: Int, isFill: Boolean, bitmap: Bitmap, totalFrames: Int) { percents.add(totalFrames) }
            override fun onFinish() {}
            override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        })
        preview.startReplay(listOf(1, 2, 3, 4, 5), replayer)
        // A single idle() runs every frame that the replay posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 21, 41, 61, 81), percents.take(5))
        assertEquals(101, percents.last())
        assertEquals(1, resets)
        // The pixel at (48, 48) lies in the middle band and is expected to hold that band's purple
        // after the replay.
        assertEquals(0xFF8E24AA.toInt(), preview.editBitmap.getPixel(48, 48))
    }
}
