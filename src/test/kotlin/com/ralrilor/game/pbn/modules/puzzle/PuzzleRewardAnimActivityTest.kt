/*
 * Builds PuzzleRewardAnimActivity from its companion createIntent and presses back. It then
 * advances the main looper's clock by 1.5 s so that the exit animation's delayed work runs. After
 * that the screen must be finishing, with getRewardResultCode as its result.
 */
package com.ralrilor.game.pbn.modules.puzzle

import android.os.Looper
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleRewardAnimActivity
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleRewardAnimActivity.Companion.createIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The puzzle piece reward screen: back plays the exit animation, then hands the reward result to its caller. */
@RunWith(RobolectricTestRunner::class)
class PuzzleRewardAnimActivityTest {

    @Test
    fun backPlaysTheExitAnimationThenReturnsTheRewardResult() {
        val intent = RuntimeEnvironment.getApplication().createIntent("", 2, 0, 0, 40)
        val activity = Robolectric.buildActivity(PuzzleRewardAnimActivity::class.java, intent).setup().get()
        activity.onBackPressed()
        // idleFor advances Robolectric's looper clock instead of waiting in real time; a span
        // shorter than the animation would leave the screen unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        assertTrue(activity.isFinishing)
        assertEquals(PuzzleRewardAnimActivity.getRewardResultCode(), shadowOf(activity).resultCode)
    }
}
