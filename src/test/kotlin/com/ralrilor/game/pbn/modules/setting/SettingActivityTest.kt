/*
 * Builds SettingActivity from an explicit intent and works through its view binding. Row clicks
 * each queue an intent, and a recursive walk collects the texts the screen shows.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen, opened as the mine tab opens it, leads to the feedback form and the shade colours. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun settingRowsOpenFeedbackAndShadeColours() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        activity.binding.optionRow2.performClick()
        // nextStartedActivity removes the intent it returns, so the next assert sees only the one
        // started by optionRow10.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.optionRow10.performClick()
        assertEquals(ShadeColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theSubscriptionRowReadsGetPrimeAndTheFilterSwitchKeepsItsLabel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        // Expects exactly one visible text under optionRow12, since texts leaves out hidden ones.
        assertEquals(listOf("Get Prime"), texts(activity.binding.optionRow12))
        assertTrue(texts(activity.window.decorView).contains("Hide coloured pictures"))
    }

    /**
     * Walks depth first in child order. A TextView, which includes buttons, edit fields and
     * switches, gives its text only when isShown, and that needs it and every ancestor to be
     * visible and attached. Any other leaf view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
