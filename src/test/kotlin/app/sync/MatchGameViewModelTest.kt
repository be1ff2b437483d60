/*
 * Tests MatchGameViewModel's lobby against GameServer for the round "match-fruit". loadedModel
 * requests the round and treats a scroll position of 2 as the sign that loading is done. The tests
 * then check the regions, the user's region, the countdown and the two maps' cell counts, the rank
 * answer to a score upload, and a corrupt map that cannot be started. The last test shifts Clock
 * past the round's reset time and restores it in finally.
 */
package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.time.Duration

/** The match game's lobby model: the round from the game-server stand-in, its maps and its countdown. */
@RunWith(RobolectricTestRunner::class)
class MatchGameViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun loadedModel(): MatchGameViewModel {
        val model = MatchGameViewModel()
        model.requestMatchInfo("match-fruit")
        // A scroll position of 2 is used as the signal that the round has loaded.
        waitFor { model.scrollPosition.value == 2 }
        return model
    }

    /**
     * Polls for up to 10 s, advancing the main looper 100 ms per turn. It ends with assertTrue, so
     * a timeout fails right here, unlike the other files' waits.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    @Test
    fun roundLoadsWithItsTwoMapsReadyToPlay() {
        val model = loadedModel()
        assertEquals(100, model.loadingProgress.value)
        val info = model.matchInfoLiveData.value!!
        assertEquals(listOf("EU", "US"), info.rankList.map { it.region })
        assertEquals("EU", MatchGameUserManager.getUserInfo().region)
        assertFalse(model.countdownLiveData.value!!.isEnd)
        assertTrue(model.canStartGame(info.mapFirstMd5Code, info.md5Code))
        model.loadMap(info, false)
        waitFor { model.mapData.value != null }
        // For each loaded map, sums the sizes of all cell lists: 12 cells in the first map and 18
        // in the second.
        assertEquals(listOf(12, 18), model.mapData.value!!.second.map { map -> map.cellData.values.sumOf { it.size } })
    }

    @Test
    fun aWonPlayIsAnsweredWithThePlayersRank() {
        val model = loadedModel()
        model.uploadScore("match-fruit", "md5", 42_000L)
        waitFor { model.uploadScoreResult.value != null }
        // The second element of the upload result is expected to equal the region rank number from
        // the loaded match info.
        assertEquals(model.matchInfoLiveData.value!!.regionRankNumber, model.uploadScoreResult.value!!.second)
    }

    @Test
    fun aMapThatDoesNotDecryptIsNotSavedAndCannotStart() {
        val info = loadedModel().matchInfoLiveData.value!!
        // Replaces the first map with data that does not decrypt, under a new md5 key, so nothing
        // for it can already be saved.
        info.mapFirst = "not a map"
        info.mapFirstMd5Code = "broken-map"
        val model = MatchGameViewModel()
        model.saveMatchInfo(info, true)
        waitFor { model.saveFailedLiveData.value != null }
        // saveMatchInfo is expected to post false for this map, and canStartGame then refuses the
        // map's md5.
        assertFalse(model.saveFailedLiveData.value!!)
        assertFalse(model.canStartGame(info.mapFirstMd5Code, info.md5Code))
    }

    @Test
    fun countdownRunningOutAsksForTheNextRound() {
        val model = loadedModel()
        val resetTime = model.matchInfoLiveData.value!!.resetTime
        try {
            // Moves Clock 1 s past the reset time and idles 1 s so the countdown ticks; finally
            // puts Clock back to real time so later tests see the right time.
            Clock.updateTimestamp(resetTime + 1_000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val state = model.countdownLiveData.value!!
            assertTrue(state.isEnd && state.needRefresh)
            assertEquals("00:00:00", "${state.hours}:${state.minutes}:${state.seconds}")
        } finally {
            Clock.updateTimestamp(System.currentTimeMillis())
        }
    }
}
