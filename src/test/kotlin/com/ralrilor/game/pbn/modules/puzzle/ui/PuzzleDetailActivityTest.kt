/*
 * Opens PuzzleDetailActivity with the puzzleId and puzzleName extras the events page uses, against
 * GameServer. One test waits for FourDayPuzzleView to get its foregroundBitmap. The other stores a
 * puzzle record for pic-house first and checks that ivCanvas ends up with the puzzle view's
 * bounds.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.content.Intent
import android.view.View
import app.sync.BoxStoreHolder
import app.sync.PuzzleRecordStore
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.puzzle.widget.FourDayPuzzleView
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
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

    /**
     * Each call builds and sets up a fresh screen for "puzzle-garden".
     */
    private fun opened(): PuzzleDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PuzzleDetailActivity::class.java)
            .putExtra("puzzleId", "puzzle-garden").putExtra("puzzleName", "Garden puzzle")
        return Robolectric.buildActivity(PuzzleDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePuzzlePictureLoadsIntoTheView() {
        val screen = opened()
        val puzzle = screen.findViewById<FourDayPuzzleView>(R.id.puzzle_view)
        settle { puzzle.foregroundBitmap != null }
        assertNotNull(puzzle.foregroundBitmap)
    }

    /** With the final picture coloured (its record kept as the colouring screen keeps it), its picture stands in the puzzle's place. */
    @Test
    fun theFinishedPuzzlesPictureTakesThePuzzlesPlaceAndSize() {
        // The record goes into the store before the screen opens, so the screen sees it when it
        // loads.
        PuzzleRecordStore.saveRecord("pic-house", "puzzle-garden", UserSession.uid, 3)
        try {
            val screen = opened()
            val picture = screen.binding.ivCanvas
            val puzzle = screen.binding.puzzleView
            // INVISIBLE keeps the puzzle view's laid-out bounds, unlike GONE, so they stay
            // comparable. The wait also requires no layout pending on the picture, so its bounds
            // are final.
            settle { picture.isShown && puzzle.visibility == View.INVISIBLE && !picture.isLayoutRequested }
            // Comparing left, top, width and height as lists shows all four values when one
            // differs.
            assertEquals(listOf(puzzle.left, puzzle.top, puzzle.width, puzzle.height), listOf(picture.left, picture.top, picture.width, picture.height))
        } finally {
            // Removes the pic-house record whatever the outcome, so other tests see an unfinished
            // puzzle.
            BoxStoreHolder.box<PuzzleRecordEntity>()!!.let { box -> box.remove(box.all.filter { it.coloringId == "pic-house" }) }
        }
    }
}
