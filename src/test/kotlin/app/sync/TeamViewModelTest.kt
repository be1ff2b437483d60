/*
 * Checks TeamViewModel against GameServer, which is started once for the class. A signed-in user
 * gets the list of teams to join, and the user who created team-brush is marked as its owner. Each
 * test signs in through UserSession first, then waits with settle for the LiveData to fill.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import com.ralrilor.game.pbn.settle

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

    @Test
    fun listsTheTeamsToJoin() {
        UserSession.updateUserInfo { openID = "o-1"; accessToken = "t-1" }
        val model = TeamViewModel()
        model.getTeamList("")
        settle { model.getTeamListLive().value != null }
        // Both teams must come back, in this order, identified by uid.
        assertEquals(listOf("team-brush", "team-ink"), model.getTeamListLive().value!!.map { it.uid })
    }

    @Test
    fun theCreatorOfATeamIsItsOwner() {
        UserSession.updateUserInfo { openID = "o-ada"; accessToken = "t-ada"; userId = "u-ada" }
        val model = TeamViewModel()
        model.getTeamDetail("team-brush")
        settle { model.getTeamLive().value != null }
        // The session is cleared before the assertion, so u-ada does not stay signed in if it
        // fails.
        UserSession.clearUserInfo()
        // isOwner must be true for the signed-in u-ada.
        assertEquals(true, model.getTeamLive().value!!.isOwner)
    }
}
