/*
 * Builds a SceneInfo from the first scene in GameServer's fetchScenes answer, opens
 * JourneyStageListActivity with it and clicks its rows. With no stage played, the second row only
 * raises a toast while the first opens PlayStageDialog, and the back image finishes the activity.
 * The list and the dialog sit below the activity's own fragments, so they are found through all,
 * which walks every child FragmentManager.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.graphics.Point
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import app.sync.ApiRequest
import app.sync.ConfigHolder
import app.sync.RequestBodyFactory
import app.sync.SceneApi
import app.sync.dataOrNull
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.dialog.PlayStageDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.GameServer

/**
 * A journey scene of the stand-in in the stage list: only the next stage opens the play dialog, a
 * later one is locked and only says so.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyStageListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Depth-first list of every fragment: each one is followed by all fragments of its child
     * manager, so nested fragments are found from the activity.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    // blankj's ToastUtils shows its text in a view of its own
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun onlyTheNextStageOpensThePlayDialog() {
        // fetchScenes is a suspend call, so runBlocking waits for its answer; dataOrNull()!! fails
        // the test at once when the request gave no data, and [0] takes the first scene.
        val scene = runBlocking { ApiRequest.request(SceneApi::class.java) { fetchScenes(RequestBodyFactory.create("{}")) } }.dataOrNull()!![0]
        val info = SceneInfo().apply {
            name = scene.name
            description = scene.description
            // Each stage's index is its position in levelInfoList, its Point is left at 0,0, and
            // GameServer's stage data goes into responseStageInfo.
            stageList = ArrayList(scene.levelInfoList.mapIndexed { i, stage -> SceneStageInfo(i, Point()).apply { responseStageInfo = stage } })
        }
        KeyValueStore.putString("journey_notlogin_nickname", "Walker")
        // setStage(-1) puts the journey before its first stage, which is why row 0 opens and row 1
        // is locked below.
        ConfigHolder.updateJourneyInfo { setStage(-1); setActionPoint(5) }
        val activity = Robolectric.buildActivity(JourneyStageListActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), JourneyStageListActivity::class.java).putExtra("sceneInfo", info)).setup().get()
        // Runs the main looper's queued work so the fragment and its list exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = all(activity.supportFragmentManager).filterIsInstance<JourneyStageListFragment>().single().binding.recyclerView
        // laid out with room for every row
        fun row(position: Int): View {
            // An exact 1080 by 20000 pixel measure and layout gives the RecyclerView room for all
            // ten rows, so findViewHolderForAdapterPosition finds a holder for any position; it is
            // redone before each lookup.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(10, list.adapter!!.itemCount)

        // Row 1 is past the next stage, so its click only shows the tip_dot_painting_first text as
        // a toast.
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.tip_dot_painting_first), toastText())

        row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // singleOrNull is null for none or several dialogs, so exactly one PlayStageDialog must be
        // open.
        assertNotNull(all(activity.supportFragmentManager).filterIsInstance<PlayStageDialog>().singleOrNull())
        // the back image closes the list
        all(activity.supportFragmentManager).filterIsInstance<JourneyStageListFragment>().single().binding.imageFirst.performClick()
        assertTrue(activity.isFinishing)
    }
}
