package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sync.BoxStoreHolder
import app.sync.ConfigHolder
import app.sync.StageRecordProvider
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.journey.dialog.PlayStageDialog
import com.ralrilor.game.pbn.modules.journey.widget.SceneView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import server.GameServer

/**
 * The colour journey as the events page opens it (ColorJourneyActivity, its hub JourneyFragment),
 * against the stand-in's scenes: the scene to play shows, a tap on its next stage opens the play
 * dialog, the last page's confirm leads back to it, and a load without network shows the failure,
 * whose retry loads the scenes.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun network(connected: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    private fun open(): ColorJourneyActivity {
        // EventListFragment's journey card: ColorJourneyActivity.launch()
        val intent = Intent(RuntimeEnvironment.getApplication(), ColorJourneyActivity::class.java)
        return Robolectric.buildActivity(ColorJourneyActivity::class.java, intent).setup().get()
    }

    private fun <T> waitFor(activity: ColorJourneyActivity, find: (List<Fragment>) -> T?): T? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find(all(activity.supportFragmentManager))?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun sceneShown(activity: ColorJourneyActivity): SceneFragment? = waitFor(activity) { fragments ->
        fragments.filterIsInstance<SceneFragment>().firstOrNull { it.isResumed }
    }

    @Test
    fun theSceneToPlayShowsAndATapOnItsNextStageOpensThePlayDialog() {
        network(true)
        KeyValueStore.putString("journey_notlogin_nickname", "Walker")
        ConfigHolder.updateJourneyInfo { setStage(-1); setActionPoint(5) } // nothing played yet
        assertNotNull(tapStageZero(open()))
    }

    /** Taps the first scene's stage 0 and waits for the play dialog that opens. */
    private fun tapStageZero(activity: ColorJourneyActivity): PlayStageDialog? {
        val scene = sceneShown(activity)
        assertNotNull("no scene page shown", scene)
        assertEquals(0, scene!!.requireArguments().getInt("sceneIndex"))

        val view = scene.binding.sceneView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(canvas) // the first pass lays the scene out
        view.draw(canvas)
        // the stand-in's stage 0 sits 100 of the picture's 1200 rows from its top, at x 120 of 480:
        // the scene opens at it (scrolled to its top end), so it is drawn there in view pixels
        val scale = view.width / 480f
        val x = 120 * scale
        val y = 100 * scale
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        return waitFor(activity) { it.filterIsInstance<PlayStageDialog>().firstOrNull() }
    }

    /** A finished stage reopens with the time its colouring took, as the colouring screen records it on finish. */
    @Test
    fun aFinishedStageShowsItsColouringTime() {
        network(true)
        KeyValueStore.putString("journey_notlogin_nickname", "Walker")
        ConfigHolder.updateJourneyInfo { setStage(-1); setActionPoint(5) }
        val record = StageRecordProvider.createStageRecord(false, 0, SceneStageInfo(0, Point()), 65_430, UserSession.uid).second
        try {
            val dialog = tapStageZero(open())!!
            assertEquals("01:05.43", dialog.dialog!!.findViewById<TextView>(R.id.tv_time).text.toString())
        } finally {
            BoxStoreHolder.boxStore!!.boxFor(StageRecord::class.java).remove(record)
        }
    }

    @Test
    fun afterTheLastSceneComesTheLastPageWhoseConfirmLeadsBackToTheSceneToPlay() {
        network(true)
        ConfigHolder.updateJourneyInfo { setStage(4) } // stage 5 of the first scene is next
        val activity = open()
        assertNotNull(sceneShown(activity))
        val hub = all(activity.supportFragmentManager).filterIsInstance<JourneyFragment>().single()
        hub.binding.vp.setCurrentItem(2, false) // past the stand-in's two scenes: the next page of scenes is empty
        val last = waitFor(activity) { it.filterIsInstance<LastSceneFragment>().firstOrNull { f -> f.isResumed } }
        assertNotNull("no last page", last)

        last!!.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, hub.binding.vp.currentItem)
    }

    /** The loading page's retry, once it shows the failure. */
    private fun retryShown(activity: ColorJourneyActivity): TextView? = waitFor(activity) { fragments ->
        fragments.filterIsInstance<LoadingFragment>().firstOrNull { it.isBindingReady() }?.binding?.stateView?.findViewById<TextView>(R.id.first_text_view)
            ?.takeIf { it.isShown && it.text.toString() == activity.getString(R.string.retry_tip) }
    }

    @Test
    fun aLoadWithoutNetworkShowsTheFailureAndItsRetryLoadsTheScenes() {
        network(false)
        val activity = open()
        val retry = retryShown(activity)
        assertNotNull("no failure shown", retry)
        assertEquals(0, all(activity.supportFragmentManager).filterIsInstance<SceneFragment>().size)

        network(true)
        retry!!.performClick()
        assertNotNull("the retry loaded no scene", sceneShown(activity))
    }

    /** Swiping back to the page whose load failed still shows its failure and retry, not a blank page. */
    @Test
    fun aFailedNextPageKeepsItsFailureWhenSwipedBackTo() {
        network(true)
        ConfigHolder.updateJourneyInfo { setStage(4) }
        val activity = open()
        assertNotNull(sceneShown(activity))
        val pager = all(activity.supportFragmentManager).filterIsInstance<JourneyFragment>().single().binding.vp
        network(false)
        pager.setCurrentItem(2, false) // the stand-in's two scenes, then the next page, which fails
        assertNotNull("no failure shown", retryShown(activity))
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        // a value posted on the main thread reaches its observers at once, one posted from the load's
        // thread later, as on a slow device (else a quick failure folds into the loading value)
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
            override fun postToMainThread(runnable: Runnable) {
                if (isMainThread) runnable.run() else Handler(Looper.getMainLooper()).post(runnable)
            }
        })
        try {
            pager.setCurrentItem(2, false)
            assertNotNull("the failure is gone", retryShown(activity))
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }
}
