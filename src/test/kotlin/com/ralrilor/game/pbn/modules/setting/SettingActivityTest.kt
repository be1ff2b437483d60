package com.ralrilor.game.pbn.modules.setting

import android.content.Intent
import org.junit.Assert.assertEquals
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
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.optionRow10.performClick()
        assertEquals(ShadeColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
