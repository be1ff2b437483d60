package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.ChallengeUploadEvent
import app.sync.ColoringActivityViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogChallengeAgainBinding
import com.ralrilor.game.pbn.databinding.DialogChallengeCompleteBinding
import com.ralrilor.game.pbn.modules.activity.ui.ChallengeFillColorActivity.Launcher.start
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The contest's colouring screen, opened as the contest screen opens it, downloads the contest's picture and shows it with its palette. */
@RunWith(RobolectricTestRunner::class)
class ChallengeFillColorActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The contest colouring screen for the contest (contest-boat unless named), as the contest screen's start opens it, with its picture drawn. */
    private fun opened(firstJoin: Boolean, contest: String = "contest-boat"): ChallengeFillColorActivity {
        val model = ColoringActivityViewModel()
        model.requestActivityDetail(contest, false)
        waitFor { model.activityDetailLiveData.value != null }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start(model.activityDetailLiveData.value!!, firstJoin)
        val screen = Robolectric.buildActivity(ChallengeFillColorActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is ChallengeFillColorFragment && screen.findViewById<FillColorNumberView>(R.id.fill_color_number_view)?.colorPlan != null }
        return screen
    }

    @Test
    fun challengeScreenShowsTheContestPicture() {
        val screen = opened(true)
        val host = screen.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChallengeFillColorFragment)
        assertTrue(screen.findViewById<RecyclerView>(R.id.rv_selection).adapter!!.itemCount > 0)
    }

    /** Colours the pbn-stripes picture's five bands by number, as a player does, until the result dialog shows (its upload sends the try's time). */
    private fun coloured(screen: ChallengeFillColorActivity): NavHostFragment {
        val host = screen.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        val steps = ColouringSteps({ screen }, R.id.fill_color_number_view)
        steps.idle(300)
        // pbn-stripes: five bands of the 96-pixel picture; number 1 colours bands 1 and 4, number 2 bands 2 and 5, number 3 band 3
        steps.choose(1); steps.tap(48f, 10f); steps.tap(48f, 67f)
        steps.choose(2); steps.tap(48f, 29f); steps.tap(48f, 86f)
        steps.choose(3); steps.tap(48f, 48f)
        waitFor { host.childFragmentManager.fragments.any { it is ChallengeResultDialog } }
        return host
    }

    private fun <T> bindingOf(dialog: Any) = dialog.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(dialog) as T

    /** The result's button opens the try dialog. */
    private fun tryDialog(host: NavHostFragment): DialogChallengeAgainBinding {
        bindingOf<DialogChallengeCompleteBinding>(host.childFragmentManager.fragments.first { it is ChallengeResultDialog }).tvChallengeDetail.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is QuitConfirmDialog } }
        return bindingOf(host.childFragmentManager.fragments.first { it is QuitConfirmDialog })
    }

    /** The finished free contest (status 0, level 20) offers its try without a price; the try takes no gems and starts the contest again. */
    @Test
    fun theFinishedFreeContestsTryQuotesNoPriceAndTakesNoGems() {
        val screen = opened(false)
        val again = tryDialog(coloured(screen))
        assertFalse(again.tvMessage.text.toString(), again.tvMessage.text.contains("20"))
        val credit = UserSession.credit
        again.contentContainer.performClick()
        waitFor { screen.isFinishing }
        assertEquals(credit, UserSession.credit)
        assertEquals(ChallengeFillColorActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A finished try's time gives the player a place on the contest screen, which then offers Play again (contest-owl: its screen grants no rank reward, which ColoringActivityTest takes from contest-boat). */
    @Test
    fun aFinishedTryShowsThePlayersPlaceOnTheContestScreen() {
        coloured(opened(true, "contest-owl"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        with(ColoringActivity) { from.start("contest-owl", "Owl contest") }
        val controller = Robolectric.buildActivity(ColoringActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val contest = controller.get()
        waitFor { contest.binding.clMyRanking.visibility == View.VISIBLE }
        // a try of seconds comes before Cy's 150 s
        assertEquals("1", contest.binding.textLabel12.text.toString())
        assertEquals(View.VISIBLE, contest.binding.llChallengeAgain.visibility)
        controller.pause().stop().destroy() // its countdown would reload the contest during a later test
    }

    class Uploads {
        val count = AtomicInteger()
        @Subscribe
        fun on(event: ChallengeUploadEvent) { count.incrementAndGet() }
    }

    /** One try, one upload: closing the try dialog shows the result again, which does not send the time again. */
    @Test
    fun theResultShownAgainUploadsTheTryOnce() {
        val uploads = Uploads().also { EventBus.getDefault().register(it) }
        try {
            val host = coloured(opened(false))
            waitFor { uploads.count.get() == 1 }
            tryDialog(host).ivClose.performClick()
            waitFor { host.childFragmentManager.fragments.any { it is ChallengeResultDialog } }
            val shown = System.currentTimeMillis()
            waitFor { uploads.count.get() > 1 || System.currentTimeMillis() - shown > 2000 }
            assertEquals(1, uploads.count.get())
        } finally {
            EventBus.getDefault().unregister(uploads)
        }
    }
}
