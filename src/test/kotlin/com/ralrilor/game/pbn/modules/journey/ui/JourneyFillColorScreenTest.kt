package com.ralrilor.game.pbn.modules.journey.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.FillColorViewModel
import app.sync.StageRecordRepository
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo
import com.ralrilor.game.pbn.modules.journey.ui.JourneyFillColorActivity.Launcher.startDetail
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import server.GameServer

/**
 * A journey stage's colouring screen as the stage pages open it (JourneyFillColorActivity's
 * launcher, straight to the play page), on the stand-in's four-quarter pictures: number 1 on the
 * top-left and bottom-right quarters, number 2 on the other two. One picture per test, as progress
 * is kept.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyFillColorScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Before
    fun screenIsBuilt() {
        assumeTrue("JourneyFillColorFragment is not in the build yet",
            runCatching { Class.forName("com.ralrilor.game.pbn.modules.journey.ui.JourneyFillColorFragment") }.isSuccess)
    }

    private lateinit var activity: JourneyFillColorActivity
    private val model get() = ViewModelProvider(activity)[FillColorViewModel::class.java]
    private val picture get() = activity.findViewById<FillColorNumberView>(R.id.number_view)!!
    private val progress get() = activity.findViewById<TextView>(R.id.percent_text).text.toString()

    private fun idle(ms: Long = 50) {
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            activity.findViewById<FillColorNumberView>(R.id.number_view)?.draw(canvas)
        }
    }

    private fun open(pictureId: String) {
        val stage = SceneStageInfo(1, Point()).apply {
            sceneTitle = "Meadow"
            responseStageInfo.rewardStandard = ResponseRewardStandardInfo().apply {
                oneStarLimit = 600_000; twoStarLimit = 300_000; threeStarLimit = 120_000
            }
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // the stage pages start it from their own activity
        val stagePage = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        stagePage.startDetail(true, pictureId, 0, stage)
        val intent = shadowOf(stagePage).nextStartedActivity
        assertNotNull("the launcher started nothing (toast: ${ShadowToast.getTextOfLatestToast()})", intent)
        activity = Robolectric.buildActivity(JourneyFillColorActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while ((model.downloadInfo.state != 102 || activity.findViewById<FillColorNumberView>(R.id.number_view)?.colorPlan == null)
            && System.currentTimeMillis() < deadline) {
            idle()
        }
        assertEquals(102, model.downloadInfo.state)
        idle(300)
    }

    private fun choose(n: Int) {
        val palette = activity.findViewById<RecyclerView>(R.id.rv_selection)
        val adapter = palette.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val position = (0 until adapter.itemCount).first { (adapter.data[it] as PlanItem).groupIndex == n - 1 }
        palette.scrollToPosition(position)
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        palette.layout(0, 0, 1080, 200)
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun tap(x: Float, y: Float) {
        val p = floatArrayOf(x, y)
        picture.imageMatrix.mapPoints(p)
        val t = SystemClock.uptimeMillis()
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
        idle(600)
    }

    @Test
    fun tappingARegionOfTheChosenNumberFillsItAndRaisesTheProgress() {
        open("pic-owl")
        choose(2)
        tap(70f, 20f)
        assertEquals(listOf(2), picture.fillHistory)
        // one of the picture's five regions
        assertEquals("20%", progress)
    }

    @Test
    fun theQuitDialogsBackStaysAndItsQuitLeaves() {
        open("pic-owl")
        fun press(button: Int) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle(300)
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            val dialog = host.childFragmentManager.fragments.filterIsInstance<com.ralrilor.game.pbn.modules.journey.dialog.ReminderDialog>().last()
            dialog.dialog!!.findViewById<View>(button).performClick()
            idle(300)
        }
        press(R.id.btn_back)
        assertEquals(false, activity.isFinishing)
        press(R.id.btn_quit)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun fillingEveryRegionRecordsTheStageAndReachesTheFinishedPage() {
        open("pic-fish")
        // every number in turn, each of its regions tapped at its number's place
        val numbers = model.fillColorInfo.areaNumberSparseArray
        for (plan in model.getUnfinishedPlanItems().toList()) {
            choose(plan.groupIndex + 1)
            for (area in plan.areasSet.toList()) {
                val at = numbers.get(area)?.numberLocation ?: continue
                tap(at.x.toFloat(), at.y.toFloat())
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        while (host.navController.currentDestination!!.id != R.id.journeyFillColorFinishedFragment && System.currentTimeMillis() < deadline) {
            idle()
        }
        assertEquals(R.id.journeyFillColorFinishedFragment, host.navController.currentDestination!!.id)
        // finished well within the three-star limit
        assertEquals(3, StageRecordRepository.findRecord(UserSession.uid, 0, 1)!!.getStars())
    }
}
