/*
 * Colours the first puzzle day through ColouringSteps. open builds the activity from
 * puzzleDayIntent and waits up to 20 s for the nav host's primary fragment to be
 * PuzzleFillColorFragment and for the number view to have a colorPlan. The tests then pick a
 * number with steps.choose and tap view coordinates with steps.tap. The tests treat (70,20) and
 * (20,70) as the number-2 quarters and (20,20) and (70,70) as the number-1 quarters. picture and
 * progress are getters that look the views up on each use, because activity is assigned only in
 * open.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.sync.PuzzleRecordStore
import app.sync.RewardDialogFragment
import app.sync.UserSession
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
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

    /**
     * steps gets a lambda rather than the activity, because the lateinit activity does not exist
     * yet when the test instance is built.
     */
    private val steps = ColouringSteps({ activity }, R.id.fill_color_number_view)

    /**
     * Calls steps.idle until check passes or 20 seconds pass. It does not fail on timeout, so
     * callers assert afterwards.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) steps.idle()
    }

    private fun open() {
        activity = Robolectric.buildActivity(PuzzleFillColorActivity::class.java, ColouringSteps.puzzleDayIntent()).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is PuzzleFillColorFragment && picture?.colorPlan != null }
        // Turns a timed-out wait into a failure naming the fragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PuzzleFillColorFragment)
        steps.idle(300)
    }

    @Test
    fun choosingANumberAndTappingItsRegionFillsItAndRaisesTheProgress() {
        open()
        steps.choose(2)
        steps.tap(70f, 20f)
        // The hex literal does not fit in Int, so Kotlin reads it as Long; toInt gives the packed
        // ARGB Int that getPixel returns.
        assertEquals(0xFF1E88E5.toInt(), picture.editBitmap.getPixel(70, 20))
        // One of four quarters filled shows as 25, the progress text read from tv_process.
        assertEquals("25", progress)
    }

    @Test
    fun finishingThePieceRecordsItPaysItsRewardAndReturnsTheNextPiece() {
        open()
        // The credit is read before colouring, so the check below counts only this piece's reward.
        val gems = UserSession.credit
        steps.choose(2)
        steps.tap(70f, 20f)
        steps.tap(20f, 70f)
        steps.choose(1)
        steps.tap(20f, 20f)
        steps.tap(70f, 70f)
        // The reward dialog sits in a hosted fragment's child manager, so the search looks one
        // level below the activity's fragments.
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RewardDialogFragment } }
        // The class comment gives the reward as 10 gems.
        assertEquals(gems + 10, UserSession.credit)
        assertTrue(PuzzleRecordStore.hasRecord(UserSession.uid, "puzzle-garden", "pic-rose"))
        // the reward dialog closes itself when its animation ends, and the screen hands back the next piece
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // puzzleIndex 1 and coloringIndex 0 are the next piece that the screen hands back; -1
        // marks a missing extra.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("puzzleIndex", -1))
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("coloringIndex", -1))
    }
}
