package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity.Companion.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/**
 * The contest screen, opened as the program opens it: it shows the contest's ranking from the
 * stand-in server, grants the rank reward once, and its try-again button opens the contest's
 * colouring screen with the contest.
 */
@RunWith(RobolectricTestRunner::class)
class ColoringActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun contestShowsRankingGrantsRewardAndStartsTheChallenge() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("contest-boat", "Boat contest")
        val credit = UserSession.credit
        val controller = Robolectric.buildActivity(ColoringActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val screen = controller.get()
        val fragments = screen.supportFragmentManager
        waitFor { fragments.fragments.any { it is CoinRewardDialog } }
        // Ada and Bo, and the player once an earlier test's try was uploaded
        assertTrue(screen.binding.recyclerView.adapter!!.itemCount >= 2)
        assertTrue(screen.binding.recyclerView.childCount >= 2) // the rows are laid out (the list has a layout manager)
        assertEquals(credit + 30, UserSession.credit)
        val reward = fragments.fragments.first { it is CoinRewardDialog } as CoinRewardDialog
        reward.dialog!!.findViewById<View>(R.id.tv_reward_receive).performClick()
        fragments.executePendingTransactions()
        assertNotNull(fragments.findFragmentByTag("receiveNormalReward"))

        screen.binding.llChallengeAgain.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rules = fragments.fragments.first { it is QuitConfirmDialog } as QuitConfirmDialog
        rules.dialog!!.findViewById<View>(R.id.content_layout_9).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChallengeFillColorActivity::class.java.name, next.component!!.className)
        assertEquals("contest-boat", next.getParcelableExtra<ActivityDetailResponse>("challengeBean")!!.activityId)
        controller.pause().stop().destroy() // its countdown reloads the contest and would show a reward dialog during a later test
    }

    /** A contest of status 2 (contest-owl, level 20) charges each try: the rules dialog's try takes the level's gems and opens the contest. */
    @Test
    fun aPaidContestsTryTakesTheLevelsGems() {
        UserSession.updateUserInfo { coin = 100 }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("contest-owl", "Owl contest")
        val controller = Robolectric.buildActivity(ColoringActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val screen = controller.get()
        waitFor { screen.binding.recyclerView.adapter != null }
        screen.binding.llChallengeAgain.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rules = screen.supportFragmentManager.fragments.first { it is QuitConfirmDialog } as QuitConfirmDialog
        rules.dialog!!.findViewById<View>(R.id.content_layout_9).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(80, UserSession.credit)
        assertEquals("contest-owl", shadowOf(screen).nextStartedActivity.getParcelableExtra<ActivityDetailResponse>("challengeBean")!!.activityId)
        controller.pause().stop().destroy()
    }
}
