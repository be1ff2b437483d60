package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Activity
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.ColoringActivityViewModel
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.activity.ui.ChallengeFillColorActivity.Launcher.start
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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

    @Test
    fun challengeScreenShowsTheContestPicture() {
        val model = ColoringActivityViewModel()
        model.requestActivityDetail("contest-boat", false)
        waitFor { model.activityDetailLiveData.value != null }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start(model.activityDetailLiveData.value!!, true)
        val screen = Robolectric.buildActivity(ChallengeFillColorActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is ChallengeFillColorFragment && screen.findViewById<FillColorNumberView>(R.id.fill_color_number_view)?.colorPlan != null }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChallengeFillColorFragment)
        assertTrue(screen.findViewById<RecyclerView>(R.id.rv_selection).adapter!!.itemCount > 0)
    }
}
