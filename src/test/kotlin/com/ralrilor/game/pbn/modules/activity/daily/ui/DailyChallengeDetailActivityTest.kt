/*
 * Checks the daily challenge detail page under Robolectric. A plain activity calls launch, and the
 * intent it starts is captured and used to build the detail activity. The test then waits on the
 * main looper until the title arrives from GameServer. Clicking Play must start FillColorActivity
 * and leave the challenge in FillColorActivity's static activityBean, so the @After hook clears
 * those statics between tests.
 */
package com.ralrilor.game.pbn.modules.activity.daily.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The daily challenge's page as the events list opens it, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DailyChallengeDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Runs once before any test in the class, so every test here talks to the same running
            // server.
            GameServer.startForApp()
        }
    }

    /** The colouring screen is only asked for here, never created, so the picture it was handed is dropped. */
    @After
    fun dropThePictureHandedOn() {
        FillColorActivity.currentColoring = null
        FillColorActivity.source = ""
        FillColorActivity.activityBean = null
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for at most 10 s of wall-clock time; on timeout it returns quietly and the next
        // assertion reports what is missing.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Work posted to the main looper runs only when the paused looper is idled, so each
            // pass drains it before checking again.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun showsTheChallengeAndItsPlayButtonOpensThePictureForTheChallenge() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DailyChallengeDetailActivity.launch(from, "challenge-daily", "Daily challenge")
        val intent: Intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(DailyChallengeDetailActivity::class.java, intent).setup().get()
        val title = activity.binding.tvTitle
        waitFor { title.text.isNotEmpty() }
        assertEquals("Colour it in time", title.text.toString())
        assertEquals("x20", activity.binding.tvGems.text.toString())

        activity.binding.llPlay.performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so opened keeps it; the loop retries
        // because the start can come after the click returns.
        waitFor { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(FillColorActivity::class.java.name, opened!!.component!!.className)
        assertEquals("challenge-daily", FillColorActivity.activityBean!!.uid)
    }
}
