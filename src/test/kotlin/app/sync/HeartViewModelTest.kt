/*
 * Exercises team hearts (help requests) against GameServer. The first test checks that heartList
 * loads with LoadingSuc and an empty list for a user who has an openID. The second walks a whole
 * cycle: it joins team-brush, posts a help request with heartAdd, loads the team's usable hearts
 * and uses the first one while the journey lives are at 0. It then expects one life and a reloaded
 * list without that heart, and finally leaves the team again.
 */
package app.sync

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The team's heart requests: HeartViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HeartViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun heartListLoadsTheHelpListOfASignedInUser() {
        Utils.getApp() // utilcode finds the application on the main thread first, as at the program's start
        UserSession.editUserInfo { it.openID = "o-1" }
        val viewModel = HeartViewModel()
        viewModel.heartList()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s until the list is posted, idling the main looper so posted LiveData
        // updates are delivered.
        while (viewModel.heartListData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(LoadState.LoadingSuc, viewModel.loadState.value)
        // The second element of the posted pair is the list of help entries, and it is expected to
        // be empty.
        assertEquals(0, viewModel.heartListData.value!!.second.size)
    }

    /** My help request in team Brushes: a teammate's heart for it adds a journey life, and once used it leaves the list. */
    @Test
    fun aTeammatesHeartAddsALifeAndLeavesTheList() {
        Utils.getApp()
        UserSession.updateUserInfo { openID = "o-heart"; accessToken = "t-heart" }
        val team = TeamViewModel().apply { joinTeam("team-brush") }
        settle { team.getJoinResultLive().value != null }
        val request = HeartViewModel().apply { heartAdd() }
        settle { request.addSuccess.value == true }
        val hearts = TeamHeartViewModel().apply { loadTeamHeartUsable() }
        settle { hearts.teamHeartList.value != null }
        val heart = hearts.teamHeartList.value!!.first()
        // Lives are set to 0 with the refresh time set to now, so none regenerate during the test
        // and the only gain can come from the heart.
        ConfigHolder.updateJourneyInfo { setActionPoint(0); setRefreshActionPointTime(Clock.now()) }
        hearts.useTeamHeart(heart.uid)
        settle { ConfigHolder.journeyUserInfo().getActionPoint() == 1 }
        assertEquals(1, ConfigHolder.journeyUserInfo().getActionPoint())
        val again = TeamHeartViewModel().apply { loadTeamHeartUsable() }
        settle { again.teamHeartList.value != null }
        // The used heart must be gone from a freshly loaded list, not just from the old model's
        // state.
        assertFalse(again.teamHeartList.value!!.any { it.uid == heart.uid })
        // Undoes the join made at the start of the test.
        team.leaveTeam("team-brush")
        settle { team.getLeaveResultLive().value != null }
    }
}
