/*
 * Shows ChooseCoinRewardDialog in a plain FragmentActivity with a reward of 15 and a balance of
 * 40, taps close, and checks two things. The result listener must get code 0, and the
 * CoinResultListener must also fire, so that the caller's flow goes on. The looper is drained
 * after show and after the click, because the fragment transaction and the dismissal both run on
 * the main looper.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.CoinResultListener
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reward choice (watch an ad to double, or take it): closing it reports 0, and the caller's flow goes on. */
@RunWith(RobolectricTestRunner::class)
class ChooseCoinRewardDialogTest {
    @Test
    fun closingReportsZeroAndLetsTheCallerGoOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // -1 tells a listener that was never called apart from one that reported 0.
        var code = -1
        var done = false
        val dialog = ChooseCoinRewardDialog().apply {
            increaseCount = 15
            currentStoneSum = 40
            // Two separate callbacks: resultListener marks that the caller's flow continued, and
            // setResultListener captures the code that was chosen.
            resultListener = CoinResultListener { done = true }
            setResultListener { which, _ -> code = which }
        }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireDialog()
        assertEquals("+15", view.findViewById<TextView>(R.id.tv_choose_coin_increase_count).text.toString())
        view.findViewById<View>(R.id.iv_choose_coin_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, code)
        assertTrue(done)
        // The dialog must be gone after close, not just have reported its result.
        assertFalse(dialog.isShowing())
    }
}
