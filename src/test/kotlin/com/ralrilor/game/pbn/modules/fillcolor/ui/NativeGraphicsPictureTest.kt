package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.sync.FillColorFrameHelper
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import androidx.lifecycle.ViewModelProvider
import app.sync.FillColorViewModel
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.GameServer

/**
 * A picture opens under native graphics, the start's and the screenshots' mode (the other colouring
 * tests run under legacy graphics). The colouring core's JNI library binds to one sandbox of a JVM,
 * so the build runs this class in a JVM of its own (pom.xml, surefire execution native-graphics); the finished frames'
 * pixels are checked here, since the finished screen's other tests run under legacy graphics, which draw no pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeGraphicsPictureTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun aPictureOpensWithoutTheNetworkError() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-cat")
        val activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
        val steps = ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        while (model.downloadInfo.state !in listOf(DownloadInfo.STATE_SUCCESS, DownloadInfo.STATE_FAIL) && System.currentTimeMillis() < deadline) steps.idle()
        assertEquals(DownloadInfo.STATE_SUCCESS, model.downloadInfo.state) // STATE_FAIL: the load failed and the network error shows
    }

    /** Each frame of the finished screen shows the picture in its window: the image that save, wallpaper and share take holds its colours. */
    @Test
    fun theFinishedFramesShowThePicture() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-cat")
        val activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        val steps = ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.findViewById<FillColorNumberView>(R.id.number_view)?.colorPlan == null && System.currentTimeMillis() < deadline) steps.idle()
        steps.idle(300)
        steps.choose(2); steps.tap(70f, 20f); steps.tap(20f, 70f)
        steps.choose(1); steps.tap(20f, 20f); steps.tap(70f, 70f)
        steps.idle(2000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        val pager = host.childFragmentManager.fragments.filterIsInstance<FillColorFinishedFragment>().single().binding.viewpager
        for (page in 1..4) {
            pager.currentItem = page
            steps.idle(400)
            val picture = ((pager.adapter as FillColorFrameAdapter).data[page] as FillColorFrameFragment).binding.fillcolorFrame.findViewById<ImageView>(R.id.iv_fill_color)
            val shown = FillColorFrameHelper.getFragmentItems(pager, page)!![0] as Bitmap
            // the top-right quarter of pic-cat carries number 2, blue
            val x = picture.left + picture.paddingLeft + (picture.width - picture.paddingLeft - picture.paddingRight) * 3 / 4
            val y = (picture.top + picture.translationY).toInt() + picture.paddingTop + (picture.height - picture.paddingTop - picture.paddingBottom) / 4
            assertEquals("frame $page", 0xFF1E88E5.toInt(), shown.getPixel(x, y))
        }
    }
}
