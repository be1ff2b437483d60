package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.sync.FillColorViewModel
import com.ralrilor.game.pbn.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The share page over the colouring screen of a stand-in picture shows the coloured picture. */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun sharePageShowsTheColouredPicture() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-owl")
        val activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
        val deadline = System.currentTimeMillis() + 20_000
        while ((!model.hasColoringEntity() || model.downloadInfo.state != 102 || model.fillColorInfo.coloredBitmap == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val share = ShareFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, share).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val preview = share.requireView().findViewById<ImageView>(R.id.iv_one_colored)
        assertTrue(share.isAdded)
        assertEquals(model.fillColorInfo.coloredBitmap, (preview.drawable as BitmapDrawable).bitmap)
    }
}
