/*
 * Builds the remove-ads guide activity, clicks its subscribe text, and reads the next started
 * intent from the activity's shadow to check both the target screen and that the guide is
 * finishing.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remove-ads guide: its subscribe button opens the subscription screen and closes the guide. */
@RunWith(RobolectricTestRunner::class)
class SubADGuideActivityTest {

    @Test
    fun subscribeOpensSubscriptionAndCloses() {
        val activity = Robolectric.buildActivity(SubADGuideActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.subscribe_tv).performClick()
        // component can be null on an implicit intent, so a missing target fails the equality
        // check instead of throwing.
        assertEquals(SubsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
