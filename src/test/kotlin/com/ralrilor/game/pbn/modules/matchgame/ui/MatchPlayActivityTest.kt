package com.ralrilor.game.pbn.modules.matchgame.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.sync.Clock
import app.sync.GiveUpDialog
import app.sync.MatchGameUserManager
import app.sync.MatchGameViewModel
import app.sync.PropsDialog
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.R
import app.sync.UploadResultDialog
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import com.ralrilor.game.pbn.modules.matchgame.widget.MatchCellView
import com.ralrilor.game.pbn.modules.matchgame.widget.MatchMapView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The match game's play screen, started as the lobby starts it with the stand-in server's round. */
@RunWith(RobolectricTestRunner::class)
class MatchPlayActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            read()?.let { return it }
            Thread.sleep(20)
            idle(50)
        }
        throw AssertionError("nothing came")
    }

    /** The round as the lobby holds it: loaded from the server, its two maps stored as files. */
    private fun round(): ResponseMatchGameInfo {
        val viewModel = MatchGameViewModel()
        viewModel.requestMatchInfo("match-fruit")
        return await { viewModel.matchInfoLiveData.value }
    }

    private fun freeCells(map: MatchMapView) = (0 until map.childCount).map { map.getChildAt(it) }
        .filterIsInstance<MatchCellView>().filter { it.isEnabled && it.isEnableAction && it.visibility == View.VISIBLE }

    private fun tap(cell: View) {
        val time = SystemClock.uptimeMillis()
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /** Taps free cells, those of a type already in the box first, else of the type most free, until the board's level changes. */
    private fun clearLevel(map: MatchMapView, level: Int) {
        val box = mutableListOf<Int>() // three of a type leave the box
        repeat(60) {
            if (map.level != level) return
            val free = freeCells(map)
            if (free.isEmpty()) { idle(); return@repeat }
            val type = free.map { it.cellInfo!!.type }.maxByOrNull { t -> box.count { it == t } * 100 + free.count { it.cellInfo!!.type == t } }!!
            box += type
            if (box.count { it == type } == 3) box.removeAll { it == type }
            tap(free.first { it.cellInfo!!.type == type })
        }
    }

    /** Started as MatchGameActivity starts it; the board is up once the slide-in is halfway. */
    private fun start(): MatchPlayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchPlayActivity::class.java)
            .putExtra("gameInfo", round()).putExtra("startGameTime", Clock.now())
        val activity = Robolectric.buildActivity(MatchPlayActivity::class.java, intent).setup().get()
        idle(1100)
        await { freeCells(activity.binding.mapView).takeIf { it.isNotEmpty() } }
        return activity
    }

    @Test
    fun tappingMatchingCellsClearsBothLevelsAndRecordsTheWin() {
        val activity = start()
        val map = activity.binding.mapView
        assertEquals(1, map.level)
        assertEquals(View.VISIBLE, activity.binding.clRoot.visibility)

        // Level 1 only gives way to level 2 once every cell is matched away.
        clearLevel(map, 1)
        assertEquals(2, map.level)
        clearLevel(map, 2)
        assertTrue(map.level == 2 && freeCells(map).isEmpty())

        await { MatchGameUserManager.getUserInfo().passTimes.takeIf { it == 1 } }
        await { activity.supportFragmentManager.fragments.firstOrNull { it is UploadResultDialog } }
    }

    /** The second level has types enough to fill the box's seven places without a match: the round is lost and revival is offered. */
    @Test
    fun aBoxFilledWithoutAMatchLosesTheRound() {
        val activity = start()
        val map = activity.binding.mapView
        clearLevel(map, 1)
        assertEquals(2, map.level)
        val box = mutableListOf<Int>()
        repeat(7) {
            val cell = freeCells(map).first { c -> box.count { it == c.cellInfo!!.type } < 2 }
            box += cell.cellInfo!!.type
            tap(cell)
        }
        await { activity.supportFragmentManager.fragments.firstOrNull { it is PropsDialog } }
    }

    @Test
    fun anItemBoughtWithGemsIsUsedOnceAGame() {
        UserSession.editUserInfo { it.coin = 80 }
        val activity = start()
        val binding = activity.binding
        binding.ivMove.performClick()
        idle()
        val props = activity.supportFragmentManager.fragments.filterIsInstance<PropsDialog>().single()
        props.dialog!!.findViewById<View>(R.id.body_layout).performClick()
        idle()
        assertEquals(30, UserSession.credit)
        assertEquals("1", binding.tvMoveNum.text.toString())

        // With the box empty the item stays; once a cell is in the box it moves it out and is spent.
        // The buttons take one click per ViewArrayUtils.CLICK_INTERVAL of wall time.
        Thread.sleep(ViewArrayUtils.CLICK_INTERVAL)
        binding.ivMove.performClick()
        idle()
        assertEquals("1", binding.tvMoveNum.text.toString())
        tap(freeCells(binding.mapView).first())
        Thread.sleep(ViewArrayUtils.CLICK_INTERVAL)
        binding.ivMove.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.ivMoveDisable.visibility)
        assertEquals(View.GONE, binding.tvMoveNum.visibility)
    }

    @Test
    fun backAsksFirstAndGivingUpClosesTheGame() {
        val activity = start()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        val giveUp = activity.supportFragmentManager.fragments.filterIsInstance<GiveUpDialog>().single()
        // tv_count is the layout's id of the dialog's give-up text (its binding's cancelText).
        giveUp.dialog!!.findViewById<View>(R.id.tv_count).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
