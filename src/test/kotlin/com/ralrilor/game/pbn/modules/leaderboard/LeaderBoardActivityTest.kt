/*
 * Drives LeaderBoardActivity against GameServer. Its team and player sides are two fragments
 * tagged leader_team and leader_player: the side shown is checked against the rows GameServer
 * serves, and the other must be hidden. Rows are compared as flat lists of every TextView's text,
 * gathered by texts and rows, and each wait goes through settle until the expected texts appear.
 * One test joins a team first to see its count rise; another opens a player's team card and
 * follows it to TeamDetailActivity.
 */
package com.ralrilor.game.pbn.modules.leaderboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.TeamViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.leaderboard.activity.LeaderBoardActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamDetailActivity
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The leaderboard: team and player boards from the stand-in, one side shown at a time. */
@RunWith(RobolectricTestRunner::class)
class LeaderBoardActivityTest {

    /**
     * Starts GameServer once before the class's tests.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Depth-first: a TextView gives its own text, a ViewGroup the texts of all its children in
     * order, and any other view or null gives none, so a list not yet created yields an empty list
     * rather than an error.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the rows that the board list of the side [tag] shows. */
    private fun rows(activity: LeaderBoardActivity, tag: String): List<String> =
        texts(activity.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.recycler_view))

    @Test
    fun opensOnTheTeamBoardWithTheStandInsTeams() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        // The wait is on the names only; 3/20 is checked by the assert, so a wrong count shows
        // there.
        settle { rows(activity, "leader_team").containsAll(listOf("Brushes", "Ink")) }
        assertTrue(rows(activity, "leader_team").containsAll(listOf("Brushes", "Ink", "3/20")))
        // The player side exists from the start but stays hidden while the team side shows.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("leader_player")!!.isHidden)
    }

    @Test
    fun aJoinCountsOnTheTeamBoard() {
        // Sets the account's openID and token, so joinTeam and leaveTeam below run for this
        // account.
        UserSession.updateUserInfo { openID = "o-board"; accessToken = "t-board" }
        val join = TeamViewModel().apply { joinTeam("team-brush") }
        // Waits for the join answer before the board opens, so the board reads the team after the
        // join.
        settle { join.getJoinResultLive().value != null }
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        settle { rows(activity, "leader_team").contains("Brushes") }
        val board = rows(activity, "leader_team")
        // The rows are kept before leaving; the leave comes before the assert, so the join is
        // undone on GameServer even when the assert fails.
        join.leaveTeam("team-brush")
        settle { join.getLeaveResultLive().value != null }
        // board.toString() as the message prints every captured text when 4/20 is missing; 4/20 is
        // one more than the 3/20 of the first test.
        assertTrue(board.toString(), board.containsAll(listOf("Brushes", "4/20")))
    }

    @Test
    fun playerTabShowsTheStandInsPlayers() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        activity.binding.tvPlayer.performClick()
        settle { rows(activity, "leader_player").containsAll(listOf("Ada", "Bo")) }
        assertTrue(rows(activity, "leader_player").containsAll(listOf("Ada", "42", "Bo", "35")))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("leader_team")!!.isHidden)
        // textSize is in pixels, so dividing by scaledDensity turns it back into 16sp, within
        // 0.01.
        assertEquals(16f, activity.binding.tvPlayer.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
    }

    @Test
    fun tapOnAPlayersTeamOpensItsCardWhichLeadsToTheTeam() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        activity.binding.tvPlayer.performClick()
        // A lambda, so each call looks the list up again rather than keeping a view from before
        // the rows came.
        val list = { activity.supportFragmentManager.findFragmentByTag("leader_player")?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        settle { texts(list()).contains("Ada") }
        // The team button of the first shown row opens the team card as a PopupWindow.
        list()!!.getChildAt(0).findViewById<View>(R.id.tv_team_btn).performClick()
        // Only a showing popup counts, so settle waits until the card is on screen.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        settle { popup() != null }
        assertTrue(texts(popup()!!.contentView).containsAll(listOf("Brushes", "3/20")))

        // A click on the card's content view starts TeamDetailActivity with the team's uid as
        // teamUid.
        popup()!!.contentView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TeamDetailActivity::class.java.name, started.component!!.className)
        assertEquals("team-brush", started.getStringExtra("teamUid"))
    }
}
