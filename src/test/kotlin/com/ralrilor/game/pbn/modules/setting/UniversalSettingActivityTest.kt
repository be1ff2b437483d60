/*
 * Taps SuperOvalSwitchButton switches on UniversalSettingActivity and reads the results from
 * FeedbackSettings, KeyValueStore and newly built screens. open() builds a new activity on each
 * call, so what a fresh screen shows comes from storage.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Intent
import app.sync.FeedbackSettings
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The general settings screen: a switch tapped there is stored and shown again on the next visit. */
@RunWith(RobolectricTestRunner::class)
class UniversalSettingActivityTest {
    private fun open() = Robolectric.buildActivity(UniversalSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UniversalSettingActivity::class.java)).setup().get()

    @Test
    fun toggledSettingIsKeptAndHighPerformanceTurnsEffectsOff() {
        val before = FeedbackSettings.isBgmOpen()
        val sound = open().findViewById<SuperOvalSwitchButton>(R.id.sound_switch)
        assertEquals(before, sound.isChecked)
        sound.performClick()
        // before is also the default here, so the assertion passes only if the click wrote the
        // opposite value under bgm_open.
        assertEquals(!before, KeyValueStore.instance.getBoolean("bgm_open", before))
        assertEquals(!before, open().findViewById<SuperOvalSwitchButton>(R.id.sound_switch).isChecked)

        val screen = open()
        // Whatever its starting state, music_switch ends on after exactly one off-to-on click. For
        // example, checked goes off and then on, while unchecked goes straight to on.
        screen.findViewById<SuperOvalSwitchButton>(R.id.music_switch).apply { if (isChecked) performClick() }.performClick()
        assertTrue(FeedbackSettings.isAllOff())
        // The other switches are read on the same screen, so they must change without the screen
        // being reopened.
        assertFalse(screen.findViewById<SuperOvalSwitchButton>(R.id.notification_switch).isChecked)
        assertFalse(screen.findViewById<SuperOvalSwitchButton>(R.id.sound_switch).isChecked)
    }
}
