/*
 * Checks that clicking the shake switch in one PauseDialog writes FeedbackSettings, and that a
 * second dialog, opened the way the journey's colouring screen opens it, shows the new state. The
 * setting is forced on first, so the click starts from a known value. open() reads
 * FeedbackSettings on each call, so the second dialog reflects only what the first one stored.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.sync.FeedbackSettings
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.journey.widget.JourneySwitchButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The journey pause menu's shake switch is the setting the next pause menu (and the colouring screen) reads. */
@RunWith(RobolectricTestRunner::class)
class PauseDialogTest {

    @Test
    fun theShakeSwitchChangesTheSettingTheNextPauseMenuShows() {
        FeedbackSettings.isVibratorOpen(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // as the journey's colouring screen opens it
        fun open() = PauseDialog().apply { isShakeOpen = FeedbackSettings.isVibratorOpen() }.also {
            it.show(activity.supportFragmentManager, "")
            shadowOf(Looper.getMainLooper()).idle()
        }
        val first = open()
        first.dialog!!.findViewById<View>(R.id.sb_shake).performClick()
        // Dismissed and idled before the checks, so the stored value is read only after the first
        // dialog has closed.
        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, FeedbackSettings.isVibratorOpen())
        // A new dialog is used instead of the first, so its switch state comes only from the
        // stored setting.
        assertEquals(false, open().dialog!!.findViewById<JourneySwitchButton>(R.id.sb_shake).state)
    }
}
