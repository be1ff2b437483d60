/*
 * Checks the night notification card activity: its title is one entry of a string array, its card
 * takes 90% of the screen's width in portrait, and a tap on its group starts SplashActivity with
 * the LabelCode page and the sleep scene as extras.
 */
package com.ralrilor.game.pbn.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.notification.night.NightNotifyTipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NightNotifyTipActivityTest {

    @Test
    fun nightCardShowsATipAndATapOpensTheGameAtTheNightPage() {
        val activity = Robolectric.buildActivity(NightNotifyTipActivity::class.java).setup().get()
        // Any entry passes, so the test does not depend on which title the activity picks.
        val titles = activity.resources.getStringArray(2130903056).toList()
        assertTrue(activity.findViewById<TextView>(R.id.tv_notify_title).text.toString() in titles)
        // in portrait the card is 90% of the screen's width, so it fits on the screen
        val card = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // On a 320-pixel-wide screen this gives (320 × 0.9).toInt() = 288 pixels.
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.9f).toInt(), card.layoutParams.width)
        activity.findViewById<View>(R.id.lv_group).performClick()
        // The activity's shadow records the started intent instead of launching it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.ralrilor.game.pbn.modules.splash.ui.SplashActivity", started.component!!.className)
        // Both extras are compared as one pair, so a mismatch shows both values.
        assertEquals("LabelCode" to "sleep", started.getStringExtra("page") to started.getStringExtra("notifyScene"))
    }
}
