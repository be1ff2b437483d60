package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.sync.ApiRequest
import app.sync.ConfigHolder
import app.sync.DownloadCallback
import app.sync.RequestBodyFactory
import app.sync.SceneApi
import app.sync.SceneDownloader
import app.sync.SceneLoadHelper
import app.sync.UserSession
import app.sync.dataOrNull
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.GameServer

/**
 * The journey's scenes from the stand-in, downloaded and loaded as the program does, in the scene
 * list: the first scene opens its stages, the next one is still locked.
 */
@RunWith(RobolectricTestRunner::class)
class JourneySceneListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    // blankj's ToastUtils shows its text in a view of its own
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun firstSceneOpensItsStagesAndTheNextIsLocked() {
        val response = runBlocking { ApiRequest.request(SceneApi::class.java) { fetchScenes(RequestBodyFactory.create("{}")) } }.dataOrNull()!!
        var downloaded = false
        SceneDownloader.download(response, object : DownloadCallback {
            override fun onSuccess() { downloaded = true }
            override fun onFailure() = Unit
        })
        assertEquals(true, downloaded)
        val scenes = ArrayList(response.mapIndexed { i, scene -> SceneLoadHelper.loadSceneInfo(UserSession.uid, i, scene)!! })
        assertEquals(10, scenes[0].stageList.size)

        ConfigHolder.updateJourneyInfo { setStage(-1) } // nothing played yet: only the first scene is open
        val intent = Intent(RuntimeEnvironment.getApplication(), JourneySceneListActivity::class.java).putExtra("sceneList", scenes)
        val activity = Robolectric.buildActivity(JourneySceneListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_6)
        // laid out with room for both rows
        fun row(position: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // newest first: the locked second scene, then the first
        row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.journey_not_accessible), toastText())

        row(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JourneyStageListActivity::class.java.name, started.component!!.className)
        assertEquals("scene-meadow", started.getParcelableExtra<SceneInfo>("sceneInfo")!!.uid)
        // the back image closes the list
        activity.findViewById<View>(R.id.image_view_4).performClick()
        assertTrue(activity.isFinishing)
    }
}
