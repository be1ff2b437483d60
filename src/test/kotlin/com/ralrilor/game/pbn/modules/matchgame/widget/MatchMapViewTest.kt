/*
 * Robolectric tests of MatchMapView on a one-map round made of two layers of three cells each.
 * board() sizes the view, parses the JSON with the shared Moshi instance, loads it with
 * setMapDataAndReset and idles. Cells count as free when they are enabled and accept actions. Taps
 * are raw down and up touch events, each followed by a 500 ms idle. The tests check the return
 * codes of revokeCell and moveCell, and whether onLevelCleared fires after every cell is tapped.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.sync.MoshiHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo
import com.ralrilor.game.pbn.modules.matchgame.bean.MapInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tile board's item rules: revoke undoes the last collect once, remove empties the box. */
@RunWith(RobolectricTestRunner::class)
class MatchMapViewTest {
    /**
     * The application context is wrapped in R.style.AppTheme before it is given to the view.
     */
    private val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Two layers of three cells, types 1 and 2: the upper layer covers the lower one. */
    private val map = """{"width":3,"height":2,"mapId":7,"typeMap":{"1":1,"2":1},"cellData":{
        "1":[{"x":0,"y":8,"z":1,"type":1},{"x":8,"y":8,"z":1,"type":1},{"x":16,"y":8,"z":1,"type":1}],
        "2":[{"x":0,"y":4,"z":2,"type":2},{"x":8,"y":4,"z":2,"type":2},{"x":16,"y":4,"z":2,"type":2}]}}"""

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun board(): MatchMapView {
        val view = MatchMapView(context)
        // The board is sized to 1080 by 1800 before the map is set on it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1800)
        view.setMapDataAndReset(listOf(MoshiHolder.moshi.adapter(MapInfo::class.java).fromJson(map)!!))
        idle()
        return view
    }

    /**
     * Unlike the play screen's helper, this one does not filter on visibility.
     */
    private fun freeCells(view: MatchMapView) = (0 until view.childCount).map { view.getChildAt(it) }
        .filterIsInstance<MatchCellView>().filter { it.isEnabled && it.isEnableAction }

    private fun tap(cell: View) {
        val time = SystemClock.uptimeMillis()
        // Down and up come at the same point and 50 ms apart, so the cell sees a single tap.
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        cell.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    private fun types(view: MatchMapView) = freeCells(view).map { it.cellInfo!!.type }

    @Test
    fun revokeTakesTheLastCollectedCellBackOnceAndRemoveEmptiesTheBox() {
        val view = board()
        // At first only the three type-2 cells of the upper layer are free.
        assertEquals(listOf(2, 2, 2), types(view))
        // With an empty box, both items return -1 and change nothing.
        assertEquals(-1, view.revokeCell())
        assertEquals(-1, view.moveCell())

        // The collected cell uncovers the one below it; revoking covers it again.
        tap(freeCells(view)[0])
        // The list is sorted because the child order after a collect is not asserted.
        assertEquals(listOf(1, 2, 2), types(view).sorted())
        // A return of 1 means the last collected cell went back to the board.
        assertEquals(1, view.revokeCell())
        idle()
        assertEquals(listOf(2, 2, 2), types(view))
        // A second revoke after the first returns -1.
        assertEquals(-1, view.revokeCell())

        // Two cells in the box go up to the row above it and can be tapped again.
        freeCells(view).take(2).forEach { tap(it) }
        // Two more type-2 cells are collected, uncovering two type-1 cells, which leaves free
        // types 1, 1 and 2.
        assertEquals(listOf(1, 1, 2), types(view).sorted())
        // moveCell returns 1, the two boxed cells come back as free, giving 1, 1, 2, 2, 2, and a
        // second call finds the box empty and returns -1.
        assertEquals(1, view.moveCell())
        idle()
        assertEquals(-1, view.moveCell())
        assertEquals(listOf(1, 1, 2, 2, 2), types(view).sorted())
    }

    @Test
    fun clearingTheBoardOfAOneMapRoundEndsItsOnlyLevel() {
        val view = board()
        val cleared = mutableListOf<Int>()
        // Only onLevelCleared records anything; it appends the level number.
        view.setActionCallback(object : MatchMapView.ActionCallback {
            override fun onLevelLoaded(level: Int) {}
            override fun onCellAdded(info: CellInfo, mapId: Long) {}
            override fun onCellsMatched(group: List<CellInfo>, mapId: Long) {}
            override fun onLevelCleared(level: Int, mapId: Long) { cleared += level }
            override fun onRoundStarted(round: Int) {}
            override fun onLevelFailed(level: Int, mapId: Long) {}
        })
        // Each of the six taps takes the first free cell, so both threes of a type match and the
        // board empties. The single level is then reported once as level 1.
        repeat(6) { tap(freeCells(view).first()) }
        assertEquals(listOf(1), cleared)
        assertTrue(freeCells(view).isEmpty())
    }
}
