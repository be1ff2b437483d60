/*
 * Drives BannerPopupActivity under Robolectric in two ways: opened directly with an image extra
 * and then closed, and reached through MainActivity once its banners load. GameServer is started
 * once for the class before any activity is built. The close test registers the test instance on
 * the default EventBus only around the click and records the ChangeTabEvent index in tab. The
 * second test polls the main looper until the popup intent appears, replays that intent into a
 * fresh popup, and checks which event page the home screen opens.
 */
package com.ralrilor.game.pbn.modules.home

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.sync.ChangeTabEvent
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.ui.BannerPopupActivity
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import java.time.Duration
import server.GameServer

/** The home page's full-screen banner popup, opened as HomeFragment opens it. */
@RunWith(RobolectricTestRunner::class)
class BannerPopupActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Stays null until a ChangeTabEvent arrives, so a null here means the click posted no event
     * while the test was registered.
     */
    private var tab: Int? = null

    @Subscribe
    fun onChangeTab(event: ChangeTabEvent) {
        tab = event.index
    }

    @Test
    fun closingThePopupFinishesItAndAsksForTheGalleryTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BannerPopupActivity::class.java)
            .putExtra("imgRes", "file:///android_asset/none.png")
        val activity = Robolectric.buildActivity(BannerPopupActivity::class.java, intent).setup().get()
        // Registered after setup, so only events posted by the click reach tab. The finally
        // unregisters even if the click throws, so later tests do not find this instance on the
        // default bus.
        EventBus.getDefault().register(this)
        try {
            activity.findViewById<View>(R.id.close_iv).performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertTrue(activity.isFinishing)
        assertEquals(0, tab)
    }

    /** The home page's banner marked as a popup opens the popup with its picture once the gallery has its banners; the popup's open leads to the banner. */
    @Test
    fun theBannerMarkedAsPopupOpensThePopup() {
        KeyValueStore.putLong("show_event_banner_time", 0L) // never shown before (the rule shows it once)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var popup: Intent? = null
        // Polls for up to 8 s of real time. Each round sleeps 20 ms, advances the main looper by
        // 100 ms and drains the queued intents.
        val deadline = System.currentTimeMillis() + 8_000
        while (popup == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // generateSequence stops at the first null, so each round consumes every intent queued
            // so far; intents for other activities are dropped.
            popup = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == BannerPopupActivity::class.java.name }
        }
        // If the deadline passed with no popup, the !! fails the test here.
        assertTrue(popup!!.getStringExtra("imgRes")!!.endsWith("/files/thumb/pic-tulip.png"))
        // its "open" hands the result back to the home page, which opens the banner's event
        val screen = Robolectric.buildActivity(BannerPopupActivity::class.java, popup).setup().get()
        // main_cl is the popup's open target; the looper time below lets its result reach the home
        // page.
        screen.findViewById<View>(R.id.main_cl).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == EventDetailActivity::class.java.name }
        assertEquals("event-spring", opened?.getStringExtra("eventId"))
    }
}
