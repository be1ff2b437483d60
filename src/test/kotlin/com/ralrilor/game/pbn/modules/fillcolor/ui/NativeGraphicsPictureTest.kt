package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.content.Intent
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
 * so the build runs this class in a JVM of its own (pom.xml, surefire execution native-graphics).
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
        while (model.downloadInfo.state !in listOf(102, 103) && System.currentTimeMillis() < deadline) steps.idle()
        assertEquals(102, model.downloadInfo.state) // 103: the load failed and the network error shows
    }
}
