package com.ralrilor.game.pbn.modules.puzzle.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.PuzzleRecordStore
import app.sync.PuzzleViewModel
import app.sync.RewardDialogFragment
import app.sync.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleFillColorActivity.Companion.createIntent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/**
 * The puzzle day's colouring screen, opened with the intent PuzzleDetailActivity builds for the
 * first day of "puzzle-garden" (pic-rose: four quarters, number 1 top-left and bottom-right,
 * number 2 the other two; its reward is 10 gems).
 */
@RunWith(RobolectricTestRunner::class)
class PuzzleFillColorActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private lateinit var activity: PuzzleFillColorActivity
    private val picture get() = activity.findViewById<FillColorNumberView>(R.id.fill_color_number_view)
    private val progress get() = activity.findViewById<TextView>(R.id.tv_process).text.toString()

    private fun idle(ms: Long = 50) {
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            activity.findViewById<FillColorNumberView>(R.id.fill_color_number_view)?.draw(canvas)
        }
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) idle()
    }

    private fun open() {
        val model = PuzzleViewModel()
        model.getPuzzleDetail("puzzle-garden")
        val deadline = System.currentTimeMillis() + 5_000
        while (model.getPuzzleDetailLiveData().value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val detail = model.getPuzzleDetailLiveData().value!!
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = from.createIntent(detail.dailyDrawingList[0], detail.uid, 0, 0)
        activity = Robolectric.buildActivity(PuzzleFillColorActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is PuzzleFillColorFragment && picture?.colorPlan != null }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PuzzleFillColorFragment)
        idle(300)
    }

    private fun choose(n: Int) {
        val palette = activity.findViewById<RecyclerView>(R.id.rv_selection)
        val position = (0 until palette.adapter!!.itemCount).first { ((palette.adapter as BaseQuickAdapter<*, *>).data[it] as PlanItem).groupIndex == n - 1 }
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
    fun choosingANumberAndTappingItsRegionFillsItAndRaisesTheProgress() {
        open()
        choose(2)
        tap(70f, 20f)
        assertEquals(0xFF1E88E5.toInt(), picture.editBitmap.getPixel(70, 20))
        assertEquals("25", progress)
    }

    @Test
    fun finishingThePieceRecordsItPaysItsRewardAndReturnsTheNextPiece() {
        open()
        val gems = UserSession.credit
        choose(2)
        tap(70f, 20f)
        tap(20f, 70f)
        choose(1)
        tap(20f, 20f)
        tap(70f, 70f)
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RewardDialogFragment } }
        assertEquals(gems + 10, UserSession.credit)
        assertTrue(PuzzleRecordStore.hasRecord(UserSession.uid, "puzzle-garden", "pic-rose"))
        // the reward dialog closes itself when its animation ends, and the screen hands back the next piece
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("puzzleIndex", -1))
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("coloringIndex", -1))
    }
}
