package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** Teams against the game-server stand-in: the list of teams to join. */
@RunWith(RobolectricTestRunner::class)
class TeamViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheTeamsToJoin() {
        UserSession.updateUserInfo { openID = "o-1"; accessToken = "t-1" }
        val model = TeamViewModel()
        model.getTeamList("")
        settle { model.getTeamListLive().value != null }
        assertEquals(listOf("team-brush", "team-ink"), model.getTeamListLive().value!!.map { it.uid })
    }
}
