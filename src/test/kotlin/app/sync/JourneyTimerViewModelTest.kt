/*
 * A stage's star limits are set to 60, 120 and 180 s. finishIn runs JourneyTimerViewModel's timer
 * on the main looper's virtual clock for the given number of seconds and creates the stage record.
 * The test finishes the same stage three times and checks the stars earned and the totals kept in
 * ConfigHolder, which carry over from one call to the next. GameServer is not started here.
 */
package app.sync

import android.graphics.Point
import android.os.Looper
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A finished journey stage: its colouring time earns stars, stored and added to the journey user. */
@RunWith(RobolectricTestRunner::class)
class JourneyTimerViewModelTest {

    private val stage = SceneStageInfo(3, Point()).apply {
        responseStageInfo.rewardStandard = ResponseRewardStandardInfo().apply {
            // The limits are in milliseconds: 60,000 ms is 60 s.
            threeStarLimit = 60_000; twoStarLimit = 120_000; oneStarLimit = 180_000
        }
    }

    private fun finishIn(seconds: Long) = JourneyTimerViewModel().run {
        setRewardStandard(stage.responseStageInfo.rewardStandard)
        startTimer()
        // idleFor advances Robolectric's looper clock, so the timer sees exactly the given seconds
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        stopTimer()
        createStageRecord(false, 1, stage, "u-1")
    }

    @Test
    fun finishedStageKeepsItsBestStarsAndMovesTheUserOn() {
        val starsBefore = ConfigHolder.journeyUserInfo().getStars()
        // 90 s is over the 60 s three-star limit but within 120 s, giving 2 stars.
        assertEquals(2, finishIn(90).getStars())
        assertEquals(13, ConfigHolder.journeyUserInfo().getStage())
        assertEquals(3, finishIn(30).getStars())
        // 150 s alone would give 1 star, but the record keeps the stage's best of 3.
        assertEquals(3, finishIn(150).getStars()) // a slower replay keeps the better record
        // The journey total grows by 3, not 2 + 3 + 3, so only the improvement is added each time:
        // 2, then 1, then 0.
        assertEquals(starsBefore + 3, ConfigHolder.journeyUserInfo().getStars())
    }
}
