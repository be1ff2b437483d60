/*
 * Exercises TeamActivity, TeamDetailActivity and MyTeamActivity against the GameServer started
 * once in startStandIn. Before each test the session is signed in with 0 coins and after it is
 * cleared, so identity and coins start the same each time; team membership on the server is not
 * reset by them, so tests that join team-brush leave it again. Screens load asynchronously: each
 * step that depends on server data is preceded by settle with the condition it needs. In
 * TeamActivity's pager, index 1 is search and index 2 is create.
 */
package com.ralrilor.game.pbn.modules.team

import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.sync.TeamListAdapter
import app.sync.TeamViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.team.ui.MyTeamActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamCreateFragment
import com.ralrilor.game.pbn.modules.team.ui.TeamDetailActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamListFragment
import com.ralrilor.game.pbn.modules.team.ui.TeamSearchFragment
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.GameServer
import com.ralrilor.game.pbn.settle

/** The team screens against the game-server stand-in (teams.json: "team-brush" open, "team-ink" closed). */
@RunWith(RobolectricTestRunner::class)
class TeamScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Before
    fun signIn() {
        // coin = 0 is what sends a create tap to the gem screen; createdByTouch raises it to 1000.
        UserSession.updateUserInfo { openID = "o-team"; accessToken = "t-team"; coin = 0 }
    }

    @After
    fun signOut() = UserSession.clearUserInfo()

    /**
     * Builds the detail page for one uid with isFromLeader false. Each call is a new activity, so
     * it loads the team again.
     */
    private fun detail(teamUid: String) = Robolectric.buildActivity(TeamDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity::class.java)
            .putExtra("teamUid", teamUid).putExtra("isFromLeader", false)).setup().get()

    private fun started(activity: AppCompatActivity): Intent? {
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity below
        // returns that same intent and removes it, and a later call waits for a newer one.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun teamScreenListsTheTeamsOfTheServer() {
        val team = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        val list = team.supportFragmentManager.fragments.filterIsInstance<TeamListFragment>().single()
        // Waits for both teams before reading titles in adapter order.
        settle { list.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(listOf("Brushes", "Ink"), (list.binding.recyclerView.adapter as TeamListAdapter).data.map { it.title })
        // its rows are laid out, and a tap on one opens that team
        list.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // findViewHolderForAdapterPosition returns null for positions with no laid-out child,
        // hence the fixed 1080 × 1920 size first.
        list.binding.recyclerView.layout(0, 0, 1080, 1920)
        list.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 is Ink, so the started detail page carries teamUid team-ink.
        assertEquals("team-ink", started(team)!!.getStringExtra("teamUid"))
    }

    @Test
    fun aSearchWithoutMatchesShowsTheNoResultMessageWithTheWords() {
        val team = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        // Index 1 holds the search fragment, and its binding is touched only once settle sees it
        // resumed.
        team.binding.pager.currentItem = 1
        settle { team.supportFragmentManager.fragments.any { it is TeamSearchFragment && it.isResumed } }
        val search = team.supportFragmentManager.fragments.filterIsInstance<TeamSearchFragment>().single()
        search.binding.searchInput.setText("zzz")
        // clearImage is tapped after setText, as in aSearchShowsTheFoundTeamAsARow, before the
        // result is awaited.
        search.binding.clearImage.performClick()
        settle { search.binding.noResultBinding.messageText.text.isNotEmpty() }
        // The expected text is the same string resource formatted with the typed words, here zzz
        // as its one argument.
        assertEquals(team.getString(R.string.tslx_jsApp_Team_search_teamsearch_noresult_text, "zzz"),
            search.binding.noResultBinding.messageText.text.toString())
        assertEquals(View.GONE, search.binding.noResultBinding.tvShow.visibility)
    }

    @Test
    fun aSearchShowsTheFoundTeamAsARow() {
        val team = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        team.binding.pager.currentItem = 1
        settle { team.supportFragmentManager.fragments.any { it is TeamSearchFragment && it.isResumed } }
        val search = team.supportFragmentManager.fragments.filterIsInstance<TeamSearchFragment>().single()
        search.binding.searchInput.setText("Ink")
        search.binding.clearImage.performClick()
        // Waits for a first row to exist rather than for an item count, since the name is read
        // from the row's view.
        settle { search.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Ink", search.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun joiningAnOpenTeamOpensMyTeamWhichShowsIt() {
        val screen = detail("team-brush")
        // Join is tapped only after the team's info is shown.
        settle { screen.binding.infoText.text.isNotEmpty() }
        assertEquals("We paint every day", screen.binding.infoText.text.toString())
        screen.binding.tvJoin.performClick()
        // The toast is read only after the started intent has been awaited.
        val next = started(screen)!!
        // blankj's ToastUtils shows its text in a view of its own
        assertEquals("You joined the team", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(MyTeamActivity::class.java.name, next.component!!.className)
        // Building from the started intent carries its extras, the team's uid among them, into
        // MyTeamActivity.
        val myTeam = Robolectric.buildActivity(MyTeamActivity::class.java, next).setup().get()
        settle { myTeam.binding.teamNameText.text.isNotEmpty() }
        assertEquals("Brushes", myTeam.binding.teamNameText.text.toString())
    }

    /** Join on a team the player is already in: the stand-in refuses it with code 20001, so the screen says "Joined" and turns Join off. */
    @Test
    fun joiningATeamAgainIsRefusedAsJoined() {
        val first = detail("team-brush")
        settle { first.binding.infoText.text.isNotEmpty() }
        first.binding.tvJoin.performClick()
        // Each shown toast raises shownToastCount, so > 0 marks the first join's answer and > 1
        // below marks the second's.
        settle { ShadowToast.shownToastCount() > 0 }
        val again = detail("team-brush")
        settle { again.binding.infoText.text.isNotEmpty() }
        again.binding.tvJoin.performClick()
        settle { ShadowToast.shownToastCount() > 1 }
        assertEquals("Joined", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        // After the refusal, Join no longer takes taps.
        assertFalse(again.binding.tvJoin.isClickable)
        // joiningAnOpenTeamOpensMyTeamWhichShowsIt joins it too
        TeamViewModel().apply { leaveTeam("team-brush") }.also { model -> settle { model.getLeaveResultLive().value != null } }
    }

    /** A team reported from its page, the page made again (as on a rotation) opens with the team again. */
    @Test
    fun aReportedTeamsPageOpensAgainWhenItIsMadeAgain() {
        // Keeps the ActivityController rather than the activity so it can be recreated. After
        // recreate, page.get() returns the new instance, which is why every step calls get()
        // again.
        val page = Robolectric.buildActivity(TeamDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity::class.java)
            .putExtra("teamUid", "team-ink").putExtra("isFromLeader", false)).setup()
        settle { page.get().binding.infoText.text.isNotEmpty() }
        page.get().binding.ivReport.performClick()
        // The report menu is a PopupWindow. The application's shadow keeps the latest one, and its
        // content view holds tvReport.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvReport).performClick()
        settle { ShadowToast.shownToastCount() > 0 }
        // recreate destroys the activity and builds a new one from the same intent, so team-ink is
        // loaded afresh.
        page.recreate()
        settle { page.get().binding.infoText.text.isNotEmpty() }
        assertEquals("Slow and steady", page.get().binding.infoText.text.toString())
    }

    @Test
    fun aClosedTeamCannotBeJoinedAndLeavingReturnsToTheTeamList() {
        val screen = detail("team-ink")
        settle { screen.binding.infoText.text.isNotEmpty() }
        // team-ink is closed, so Join takes no taps from the start.
        assertFalse(screen.binding.tvJoin.isClickable)
        screen.binding.tvLeave.performClick()
        // Leave only reveals the clLeave confirmation; tapping tvSure in it is what leaves.
        assertEquals(View.VISIBLE, screen.binding.clLeave.visibility)
        screen.binding.tvSure.performClick()
        assertEquals(TeamActivity::class.java.name, started(screen)!!.component!!.className)
    }

    /**
     * Index 2 holds the create fragment, which is returned only once it is resumed.
     */
    private fun createPage(team: TeamActivity): TeamCreateFragment {
        team.binding.pager.currentItem = 2
        settle { team.supportFragmentManager.fragments.any { it is TeamCreateFragment && it.isResumed } }
        return team.supportFragmentManager.fragments.filterIsInstance<TeamCreateFragment>().single()
    }

    @Test
    fun creatingATeamWithoutEnoughGemsOpensTheGemScreen() {
        val team = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        // With signIn's 0 coins, the create tap opens NotEnoughGemsActivity instead of creating a
        // team.
        createPage(team).binding.clBtn.performClick()
        val next = started(team)!!
        assertEquals(NotEnoughGemsActivity::class.java.name, next.component!!.className)
        // getIntExtra falls back to 0, so 900 shows the extra was put. 900 is more than signIn's 0
        // coins, while createdByTouch's 1000 is enough.
        assertEquals(900, next.getIntExtra("price", 0))
    }

    /** A player with gems enough creates a team on the create page, typing its name and summary and tapping create. */
    private fun createdByTouch(name: String, summary: String): TeamActivity {
        // Overrides signIn's 0 coins. The created team's MyTeamActivity intent stays queued on the
        // returned activity for started to pick up.
        UserSession.updateUserInfo { coin = 1000 }
        val team = Robolectric.buildActivity(TeamActivity::class.java).setup().get()
        val create = createPage(team)
        create.binding.inputName.setText(name)
        create.binding.inputDescription.setText(summary)
        create.binding.clBtn.performClick()
        return team
    }

    @Test
    fun aCreatedTeamIsShownUnderItsNameWithItsSummary() {
        val team = createdByTouch("Sunday Painters", "We colour on Sundays")
        val myTeam = Robolectric.buildActivity(MyTeamActivity::class.java, started(team)!!).setup().get()
        settle { myTeam.binding.teamNameText.text.isNotEmpty() }
        assertEquals("Sunday Painters", myTeam.binding.teamNameText.text.toString())
        // The new team's uid is known only from MyTeamActivity's intent extra.
        val screen = detail(myTeam.intent.getStringExtra("teamUid")!!)
        settle { screen.binding.infoText.text.isNotEmpty() }
        assertEquals("We colour on Sundays", screen.binding.infoText.text.toString())
        // the create page's switch left off: a private team, new at 0 points, its creator its one member
        assertEquals("Private", screen.binding.labelText.text.toString())
        assertEquals("0", screen.binding.hintText.text.toString())
        assertEquals(1, screen.binding.recyclerView.adapter!!.itemCount)
    }

    /** The words the switch draws whole inside itself, by its half (true: the right one). */
    private fun shownWords(switch: View): Map<Boolean, String> {
        // A Canvas with no bitmap still works here, because its shadow records every drawText
        // call, and those records are all this reads.
        val canvas = Canvas().also { switch.draw(it) }
        // A text is kept when its baseline y is at least the text size and at most the view
        // height, so the whole glyph lies inside. x ≥ width / 2 marks the right half: with width
        // 200, a text at x 120 is true and one at x 30 is false. A later text on the same half
        // replaces an earlier one.
        return (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it) }
            .filter { it.y >= it.paint.textSize && it.y <= switch.height }.associate { (it.x >= switch.width / 2) to it.text }
    }

    @Test
    fun theCreatePagesSwitchShowsItsStatesWordOnTheChosenHalf() {
        val switch = createPage(Robolectric.buildActivity(TeamActivity::class.java).setup().get()).binding.switchButton
        // closed: the thumb stands in the right half
        assertEquals("OFF", shownWords(switch)[true])
        // After one click the switch is on, and ON is expected in the left half.
        switch.performClick()
        assertEquals("ON", shownWords(switch)[false])
    }

    @Test
    fun aTeamsPageShowsItsMembersAsRows() {
        // The nickname is set before creating, so the creator's row shows it.
        UserSession.updateUserInfo { nickName = "Sunny" }
        // Chains the creation, the queued MyTeamActivity intent and its teamUid into a detail page
        // of the new team.
        val screen = detail(started(createdByTouch("Sunday Painters", "We colour on Sundays"))!!.getStringExtra("teamUid")!!)
        settle { screen.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sunny", row.findViewById<TextView>(R.id.name_text).text.toString())
    }

    /** The rows' rank and name texts, once the page shows its member count of rows. */
    private fun memberRows(screen: TeamDetailActivity): List<String> {
        // rankText fills once the team is loaded, and its part before the slash is the member
        // count used next.
        settle { screen.binding.rankText.text.isNotEmpty() }
        val rows = screen.binding.recyclerView
        // Both must hold: the adapter has as many items as rankText's leading number (3 for a text
        // starting "3/"), and every item has an attached child, since only children are read.
        settle { rows.adapter!!.itemCount.toString() == screen.binding.rankText.text.split("/")[0] && rows.childCount == rows.adapter!!.itemCount }
        // Rows are read in child order as count_text, a space, then name_text, giving for example
        // "1 Ada".
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.count_text).text.toString() + " " + it.findViewById<TextView>(R.id.name_text).text }
    }

    @Test
    fun aTeamsPageListsItsMembersAndAJoinAddsThePlayer() {
        UserSession.updateUserInfo { nickName = "Sunny" }
        val page = detail("team-brush")
        val before = memberRows(page)
        page.binding.tvJoin.performClick()
        // The join is awaited through its started intent, which is then dropped.
        started(page)
        // A new detail page loads the members again after the join.
        val joined = memberRows(detail("team-brush"))
        // Leaving before the asserts puts team-brush back to its three members even when an assert
        // below fails.
        TeamViewModel().apply { leaveTeam("team-brush") }.also { model -> settle { model.getLeaveResultLive().value != null } }
        assertEquals(listOf("1 Ada", "2 Cy", "3 Dee"), before)
        // The joining player is added last, as rank 4.
        assertEquals(before + "4 Sunny", joined)
        // A fresh page after leaving shows the original three rows again.
        assertEquals(before, memberRows(detail("team-brush")))
    }

    @Test
    fun theCreatorOfATeamIsItsOwnerAndLeavesItOnceConfirmed() {
        // the player's uid as a sign-in takes it from the stand-in's profile (user.json)
        UserSession.updateUserInfo { userId = "u-stand-in" }
        val team = createdByTouch("Night Owls", "We colour at night")
        val screen = detail(started(team)!!.getStringExtra("teamUid")!!)
        settle { screen.binding.infoText.text.isNotEmpty() }
        // the owner sees Leave; its Ok shows only in the confirmation that Leave opens
        assertEquals(View.VISIBLE, screen.binding.tvLeave.visibility)
        assertFalse(screen.binding.tvSure.isShown)
        screen.binding.tvLeave.performClick()
        assertTrue(screen.binding.tvSure.isShown)
        // Confirming ends on TeamActivity with the leave message as the latest toast.
        screen.binding.tvSure.performClick()
        assertEquals(TeamActivity::class.java.name, started(screen)!!.component!!.className)
        assertEquals("You left the team", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun myTeamShowsHowManyHeartsMyRequestGot() {
        // Opened straight from team-brush's uid, without joining first.
        val myTeam = Robolectric.buildActivity(MyTeamActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyTeamActivity::class.java).putExtra("teamUid", "team-brush")).setup().get()
        // teams.json: my request has 2 of its 5 hearts
        settle { myTeam.binding.progressBar.max != 0 }
        // timeText shows progress and max as progress/max, here 2 and 5.
        assertEquals("2/5", myTeam.binding.timeText.text.toString())
        assertEquals(5, myTeam.binding.progressBar.max)
        // an indeterminate (spinner) bar keeps no progress; the layout's bar is a horizontal one
        assertEquals(2, myTeam.binding.progressBar.progress)
    }
}
