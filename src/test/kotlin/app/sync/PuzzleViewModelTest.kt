/*
 * Loads one puzzle event through PuzzleViewModel against GameServer, then selects a day and reads
 * the unlock result that the view model publishes. loaded() starts the request and waits for
 * loading state 2 before the detail LiveData is read.
 */
package app.sync

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The puzzle event: its days come from the stand-in, and a day already unlocked opens at once. */
@RunWith(RobolectricTestRunner::class)
class PuzzleViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Polls every 20 ms for up to 5 seconds. Unlike the other waits, it does not fail on timeout,
     * so a load that never finishes shows up later as a null detail or a failed assert.
     */
    private fun loaded(): PuzzleViewModel {
        val model = PuzzleViewModel()
        model.getPuzzleDetail("puzzle-garden")
        val deadline = System.currentTimeMillis() + 5_000
        while (model.getLoadingState().value != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model
    }

    @Test
    fun loadsThePuzzleDaysAndOpensAnUnlockedDay() {
        // onDrawingSelected takes an activity, so a bare AppCompatActivity is set up first.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = loaded()
        val detail = model.getPuzzleDetailLiveData().value!!
        assertEquals("puzzle-garden", detail.uid)
        // Only the first two days are compared, so any further days in the response do not affect
        // the check.
        assertEquals(listOf("pic-rose", "pic-cat"), detail.dailyDrawingList.take(2).map { it.drawingInfo.coloringId })

        model.onDrawingSelected(activity, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting index 0 publishes unlock result 0, while index 1 in the next test publishes 1.
        assertEquals(0, model.getUnlockResult().value)
    }

    /** Day 2 is not unlocked by the puzzle: its picture opens as its own unlock modes allow, here with no ad. */
    @Test
    fun dayTwoOpensWithoutAnAd() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = loaded()
        // Index 1 is the second day.
        model.onDrawingSelected(activity, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, model.getUnlockResult().value)
    }
}
