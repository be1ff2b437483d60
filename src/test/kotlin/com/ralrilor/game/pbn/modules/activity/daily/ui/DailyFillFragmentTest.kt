/*
 * Plays the daily challenge through its screens under Robolectric. play() launches the detail
 * page, clicks Play, builds FillColorActivity from the captured intent, and waits until the
 * picture is downloaded and its colour plan drawn. Each test then drives the colouring screen
 * through ColouringSteps. It checks what GameServer kept for this player via kept(), along with
 * gems and screen state. aNewPlayer runs before and after each test, resetting the session, stored
 * colouring data, today's counters and FillColorActivity's statics, so results and gem counts from
 * one test do not carry into the next.
 */
package com.ralrilor.game.pbn.modules.activity.daily.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.sync.BoxStoreHolder
import app.sync.ChallengeFailDialog
import app.sync.DailyChallengeRepository
import app.sync.DailyPropDialog
import app.sync.FillColorViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ColoringExitDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.time.Duration

/**
 * The daily challenge played as the events list opens it: its page, Play, then the colouring screen on
 * the challenge's picture (pic-boat, pbn-stripes: five bands, number 1 bands 1 and 4, number 2 bands 2 and 5,
 * number 3 band 3), against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DailyFillFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /** A player who has not played today, with a new challenge id so the stand-in keeps their results apart. */
    @Before
    @After
    fun aNewPlayer() {
        UserSession.clearUserInfo()
        BoxStoreHolder.box<ColorRecord>()!!.removeAll()
        BoxStoreHolder.box<ColoringEntity>()!!.removeAll()
        // A fresh userId means GameServer holds no record yet for this player on challenge-daily,
        // so plays and passes start at zero. Zeroing the counters is what lets today's try count
        // read exactly 1 after one give-up.
        DailyChallengeRepository.getUserInfo().apply {
            userId = DailyChallengeRepository.generateUuid()
            curDayChallengeTimes = 0
            lastPassTime = 0
            lastRewardTime = 0
        }
        FillColorActivity.currentColoring = null
        FillColorActivity.source = ""
    }

    private lateinit var detail: DailyChallengeDetailActivity
    private lateinit var screen: FillColorActivity
    /**
     * ColouringSteps reaches screen through the lambda because screen is only assigned inside
     * play().
     */
    private val steps = ColouringSteps({ screen }, R.id.fill_color_number_view, R.id.recycler_view_15)

    private fun play() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DailyChallengeDetailActivity.launch(from, "challenge-daily", "Daily challenge")
        detail = Robolectric.buildActivity(DailyChallengeDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The title is filled only once the challenge detail has arrived, so Play is clicked after
        // that.
        settle { detail.binding.tvTitle.text.isNotEmpty() }
        detail.binding.llPlay.performClick()
        var opened: Intent? = null
        settle { opened = shadowOf(detail).nextStartedActivity; opened != null }
        screen = Robolectric.buildActivity(FillColorActivity::class.java, opened).setup().get()
        val model = ViewModelProvider(screen)[FillColorViewModel::class.java]
        // Waits up to 20 s for both the download to report success and the number view to hold a
        // colour plan; taps land on regions only when both hold.
        val deadline = System.currentTimeMillis() + 20_000
        while ((model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || screen.findViewById<FillColorNumberView>(R.id.fill_color_number_view)?.colorPlan == null)
            && System.currentTimeMillis() < deadline) {
            steps.idle()
        }
        steps.idle(300)
    }

    /**
     * Asks the server for this player's stored result on challenge-daily; it is null until
     * something has been reported, which is why the fail tests wait on it.
     */
    private fun kept() = GameServer.start().dailyChallengeResult("challenge-daily", DailyChallengeRepository.getUserInfo().userId)

    @Test
    fun colouringEveryRegionInTimeReportsTheWinAndTheDetailScreenShowsIt() {
        play()
        // Credit is read after play(), so the only change left to check is the reward.
        val gems = UserSession.credit
        // Lets more than 2 s pass before colouring, so the reported usedTime is at least 2000 ms.
        steps.idle(2_100)
        // Taps at x 48 near each band's middle: five bands in 96 pixels are about 19.2 px tall, so
        // y 10 lies in band 1, 29 in band 2, 48 in band 3, 67 in band 4 and 86 in band 5.
        steps.choose(1); steps.tap(48f, 10f); steps.tap(48f, 67f)
        steps.choose(2); steps.tap(48f, 29f); steps.tap(48f, 86f)
        steps.choose(3); steps.tap(48f, 48f)
        val host = screen.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        settle { host.navController.currentDestination?.id == R.id.paintingLeftResultFragment }
        assertEquals(R.id.paintingLeftResultFragment, host.navController.currentDestination!!.id)
        val result = kept()!!
        assertEquals(1, result["passes"].asInt)
        assertTrue(result["usedTime"].asLong >= 2_000)
        assertEquals(detail.getString(R.string.daily_remove_completed), detail.binding.tvStatus.text.toString())
        assertEquals(gems + 20, UserSession.credit) // the challenge's reward
    }

    /** The magic prop bought for 50 gems colours a fifth of the picture's regions: one of its five bands. */
    @Test
    fun theMagicPropBoughtWithGemsColoursARegion() {
        play()
        // Sets 100 gems so that buying the 50-gem prop leaves exactly 50.
        UserSession.updateUserInfo { coin = 100 }
        screen.findViewById<View>(R.id.image_second).performClick()
        settle { screen.supportFragmentManager.fragments.any { it is DailyPropDialog } }
        val prop = screen.supportFragmentManager.fragments.filterIsInstance<DailyPropDialog>().single()
        prop.dialog!!.findViewById<View>(R.id.tv_unlock).performClick()
        steps.idle(1_500)
        assertEquals(50, UserSession.credit)
        // One band coloured out of five reads as a progress of 20.
        assertEquals(20, ViewModelProvider(screen)[FillColorViewModel::class.java].getColoredProgress())
    }

    @Test
    fun givingUpReportsTheFail() {
        play()
        // image_view_4 opens the exit dialog among the nav host's child fragments, not the
        // activity's own fragment manager.
        screen.findViewById<View>(R.id.image_view_4).performClick()
        steps.idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        val exit = host.childFragmentManager.fragments.filterIsInstance<ColoringExitDialog>().single()
        exit.dialog!!.findViewById<View>(R.id.tv_exit).performClick()
        // The fail reaches the server asynchronously, so the test waits for a record before
        // reading plays and passes.
        settle { kept() != null }
        assertEquals(1, kept()!!["plays"].asInt)
        assertEquals(0, kept()!!["passes"].asInt)
        assertTrue(screen.isFinishing)
        // Today's local try count moves from the 0 set in aNewPlayer to 1.
        assertEquals(1, DailyChallengeRepository.getUserInfo().getTodayChallengeTimes())
    }

    /** The limit time (five minutes) runs out: the fail is sent and the fail dialog offers a retry. */
    @Test
    fun runningOutOfTimeReportsTheFail() {
        play()
        // Advances the paused main looper's clock by 302 s, two seconds past the five-minute
        // limit. This runs the timer's posted callbacks without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(302))
        settle { kept() != null }
        assertEquals(0, kept()!!["passes"].asInt)
        val host = screen.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        // The fail dialog sits among the nav host's child fragments, and exactly one copy must be
        // there.
        assertEquals(1, host.childFragmentManager.fragments.filterIsInstance<ChallengeFailDialog>().size)
    }
}
