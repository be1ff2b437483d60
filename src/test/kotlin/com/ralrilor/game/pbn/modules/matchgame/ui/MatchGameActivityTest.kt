/*
 * Robolectric tests that drive the match game's lobby screen against the local GameServer, which
 * is started once before the class runs. openLobby clears the stored MatchGameUserInfo records and
 * launches MatchGameActivity with the activityId and activityName extras. It then pumps the main
 * looper until the loading container is GONE. The tests go on to read the bound views, tap the
 * start button and inspect the intent for MatchPlayActivity, and push rounds straight into the
 * view model's LiveData. They also check that a launch without extras finishes at once, and tap a
 * penguin to read the popup card it opens.
 */
package com.ralrilor.game.pbn.modules.matchgame.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.sync.BoxStoreHolder
import app.sync.MatchGameViewModel
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.matchgame.widget.PenguinGroupView
import com.ralrilor.game.pbn.modules.matchgame.widget.PenguinView
import com.ralrilor.game.pbn.modules.matchgame.db.MatchGameUserInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import java.time.Duration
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

/** The match game's lobby, opened as MatchGameActivity.start opens it, with the stand-in server's round. */
@RunWith(RobolectricTestRunner::class)
class MatchGameActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun openLobby(): MatchGameActivity {
        // A player who has not passed the round today (another test may have won it).
        BoxStoreHolder.box<MatchGameUserInfo>()?.removeAll()
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchGameActivity::class.java)
            .putExtra("activityId", "match-fruit").putExtra("activityName", "Match game")
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the lobby's loading has begun before the wait loop.
        val activity = Robolectric.buildActivity(MatchGameActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Thread.sleep gives background work real time, and idleFor runs posted main-thread tasks
        // while moving the looper clock 100 ms. After 10 s of wall time the loop gives up and
        // returns the activity anyway.
        while (activity.binding.loadingLayout.container.visibility != View.GONE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    @Test
    fun lobbyShowsTheRoundAndStartsItsPlay() {
        val activity = openLobby()
        val binding = activity.binding
        assertEquals(View.GONE, binding.loadingLayout.container.visibility)
        assertEquals("Match game", binding.textViewTen.text.toString())
        assertEquals("No.1", binding.textViewThree.text.toString())
        assertEquals("X30", binding.tvRewardGemsCount.text.toString())
        // Two rows in the list, as built from the round the server returns for "match-fruit".
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)

        // nextStartedActivity takes the oldest queued start intent off the queue, so the loop
        // stops at the first screen started after the click.
        binding.textViewNine.performClick()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(MatchPlayActivity::class.java.name, started!!.component!!.className)
        val round = started.getParcelableExtra<ResponseMatchGameInfo>("gameInfo")!!
        assertEquals("match-fruit", round.uid)
    }

    @Test
    fun aRoundWithRewardsAfterOneWithoutShowsTheRewardRow() {
        val activity = openLobby()
        // ViewModelProvider with the activity as owner returns the view model stored for that
        // activity, so values set here reach its observers.
        val round = ViewModelProvider(activity)[MatchGameViewModel::class.java].matchInfoLiveData
        // A round with no rewards comes first, so the next value must make the reward row reappear
        // and not just leave an earlier state in place.
        round.value = ResponseMatchGameInfo()
        round.value = ResponseMatchGameInfo().apply { rewardInfo.stoneCount = 30 }
        assertEquals(View.VISIBLE, activity.binding.linearLayout.visibility)
    }

    @Test
    fun lobbyWithoutARoundIdCloses() {
        // The intent carries no activityId extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchGameActivity::class.java)
        // A screen finished in onCreate gets no onStart/onResume, so only create runs here.
        val activity = Robolectric.buildActivity(MatchGameActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingAPenguinShowsItsPlayersCard() {
        val list = openLobby().binding.recyclerView
        // The list is measured and laid out by hand at 1080 by 20000 pixels, so its rows are bound
        // and the first view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val group = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<PenguinGroupView>(R.id.view5)
        // The first PenguinView whose second child is visible is chosen, since that child is the
        // one clicked.
        val penguin = (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<PenguinView>().first { it.getChildAt(1).visibility == View.VISIBLE }
        penguin.getChildAt(1).performClick()
        // The card is read from the last PopupWindow the shadow application recorded.
        val card = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        assertTrue(card.findViewById<TextView>(R.id.sub_title).text.toString() in setOf("Ada", "Bo", "Cy"))
    }
}
