package com.ralrilor.game.pbn.modules.puzzle.ui

import android.content.Intent
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.puzzle.widget.FourDayPuzzleView
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.GameServer

/** The puzzle screen as the events page opens it, on the stand-in's "puzzle-garden". */
@RunWith(RobolectricTestRunner::class)
class PuzzleDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun thePuzzlePictureLoadsIntoTheView() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PuzzleDetailActivity::class.java)
            .putExtra("puzzleId", "puzzle-garden").putExtra("puzzleName", "Garden puzzle")
        val screen = Robolectric.buildActivity(PuzzleDetailActivity::class.java, intent).setup().get()
        val puzzle = screen.findViewById<FourDayPuzzleView>(R.id.puzzle_view)
        settle { puzzle.foregroundBitmap != null }
        assertNotNull(puzzle.foregroundBitmap)
    }
}
