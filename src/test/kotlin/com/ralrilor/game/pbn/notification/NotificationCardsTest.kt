/*
 * Checks four notification card activities and the fill-heart counter. Each card test builds its
 * activity with Robolectric, checks the text it shows, taps its clickable area and reads the
 * started intent from the activity's shadow. That intent names SplashActivity plus extras for the
 * page and parameters to open. The counter test writes KeyValueStore keys directly and reads the
 * count back through FillHeartCounter.
 */
package com.ralrilor.game.pbn.notification

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.sync.BoxStoreHolder
import app.sync.FillHeartCounter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.notification.activity.ActivityNotifyTipActivity
import com.ralrilor.game.pbn.notification.fillheart.FillHeartNotifyTipActivity
import com.ralrilor.game.pbn.notification.noon.CheckInNotifyTipActivity
import com.ralrilor.game.pbn.notification.ui.ContinueCardNotifyTipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCardsTest {
    /**
     * The class that every card's tap intent targets.
     */
    private val splash = "com.ralrilor.game.pbn.modules.splash.ui.SplashActivity"

    @Test
    fun checkInCardOnTheLastDayShowsBothRewardsAndOpensTheCheckIn() {
        // With days = 6 the subtitle expected is Day 7, the last day in the test's name, where a
        // second reward shows.
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckInNotifyTipActivity::class.java).putExtra("days", 6)
        val activity = Robolectric.buildActivity(CheckInNotifyTipActivity::class.java, intent).setup().get()
        assertEquals("Day 7 reward is ready to claim", activity.binding.subtitleText.text.toString())
        // The second reward's count, x4, and its icon's visibility are checked as one pair.
        assertEquals("x4" to View.VISIBLE, activity.binding.tvPropSecondCount.text.toString() to activity.binding.ivPropSecond.visibility)
        activity.binding.contentLayout.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(splash, started.component!!.className)
        // Page LocalMainTab with params check_in opens the main tab at the check-in.
        assertEquals("LocalMainTab" to "check_in", started.getStringExtra("page") to started.getStringExtra("params"))
    }

    @Test
    fun fillHeartCardOpensTheEventsTab() {
        // Built with no extras.
        val activity = Robolectric.buildActivity(FillHeartNotifyTipActivity::class.java).setup().get()
        assertEquals("Your hearts are full", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.findViewById<View>(R.id.content_layout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The params value events selects the events tab.
        assertEquals(splash to "events", started.component!!.className to started.getStringExtra("params"))
    }

    @Test
    fun fillHeartCountStartsAgainOnANewDay() {
        // The last notice is stamped now with a count of 2; it is still the same day, so the
        // stored count stands.
        KeyValueStore.putLong("last_fill_heart_notify_time", System.currentTimeMillis())
        KeyValueStore.putInt("today_fill_heart_notify_count", 2)
        assertEquals(2, FillHeartCounter.getCount())
        // Moving the stamp back 2 × 86,400,000 ms puts it on an earlier day, so getCount gives 0
        // while the stored count is still 2.
        KeyValueStore.putLong("last_fill_heart_notify_time", System.currentTimeMillis() - 2 * 86_400_000L)
        assertEquals(0, FillHeartCounter.getCount())
    }

    @Test
    fun continueCardWithNothingUnfinishedOpensTheGalleryAndCloses() {
        // Clears every ColorRecord so there is no unfinished picture to continue; the !! fails if
        // no box is open.
        BoxStoreHolder.box<ColorRecord>()!!.removeAll()
        val activity = Robolectric.buildActivity(ContinueCardNotifyTipActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.layoutContinue).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // With nothing to continue, the tap opens the gallery tab.
        assertEquals("LocalMainTab" to "gallery", started.getStringExtra("page") to started.getStringExtra("params"))
        // The card finishes itself after the tap.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun challengeEndCardOpensTheChallenge() {
        // The activityId put here, act-spring, must reappear in the intent the card starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityNotifyTipActivity::class.java)
            .putExtra("activityName", "Spring").putExtra("activityId", "act-spring")
        val activity = Robolectric.buildActivity(ActivityNotifyTipActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.ll_to_draw).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(splash to "act-spring", started.component!!.className to started.getStringExtra("activityId"))
    }
}
