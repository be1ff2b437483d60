/*
 * Checks PageStateView's retry button and visibility rules, and that SuperOvalSwitchButton starts
 * from its XML attribute. Every view is built on an AppTheme-wrapped context.
 */
package com.ralrilor.game.pbn.widget

import android.view.View
import app.sync.PageStateListener
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The views with rules of their own: the page state placeholder and the settings switch. */
@RunWith(RobolectricTestRunner::class)
class PageStateViewTest {
    /**
     * Wraps the application in AppTheme, so the views inflate with the app's theme attributes
     * available.
     */
    private val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun retryTapReportsTheShownStateOnceAndLetsItShowAgain() {
        val view = PageStateView(context)
        val taps = mutableListOf<Int>()
        view.setPageStateListener(object : PageStateListener {
            override fun onStateClick(state: Int) { taps.add(state) }
        })
        // In the fail state this first text view shows the retry text and takes the taps.
        val button = view.findViewById<android.widget.TextView>(R.id.first_text_view)
        view.showFailData()
        assertEquals(context.getString(R.string.retry_tip), button.text.toString())
        button.performClick()
        // The second tap adds nothing: the fail state reports its state, 2, once per showing.
        button.performClick()
        assertEquals(listOf(2), taps)
        // The empty state hides the button.
        view.showEmptyData()
        assertEquals(View.GONE, button.visibility)
        // Showing the fail state again re-arms the button, so one more tap adds a second 2.
        view.showFailData()
        button.performClick()
        assertEquals(listOf(2, 2), taps)
    }

    @Test
    fun aStateShownAgainAfterTheScreenHidItIsVisible() {
        val view = PageStateView(context)
        // Each of the three show methods is tried in turn through a bound function reference.
        for (show in listOf(view::showFailData, view::showEmptyData, view::showNetwork)) {
            show()
            // Hiding the whole view must not stop the next show call from making it visible.
            view.visibility = View.GONE
            show()
            assertEquals(View.VISIBLE, view.visibility)
        }
    }

    @Test
    fun switchStartsFromItsXmlStateAndToggles() {
        // An attribute set with sosb_checked = true, as a layout file would give.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.sosb_checked, "true").build()
        val switch = SuperOvalSwitchButton(context, attrs)
        assertTrue(switch.isChecked)
        // toggle flips the switch to false, and setChecked(true) then sets it back.
        switch.toggle()
        assertFalse(switch.isChecked)
        switch.setChecked(true)
        assertTrue(switch.isChecked)
    }
}
