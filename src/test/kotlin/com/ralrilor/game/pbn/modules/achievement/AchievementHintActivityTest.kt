/*
 * Tests AchievementHintActivity.launch, which takes a map from achievement key to reached level.
 * Depending on RemoteConfigManager's achieveHintStyle, it either starts the hint activity or
 * starts nothing. The first test builds the hint activity from the intent the host recorded and
 * waits for its adapter to fill.
 */
package com.ralrilor.game.pbn.modules.achievement

import android.app.Activity
import android.os.Looper
import app.sync.RemoteConfigManager
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hint of newly reached achievements: code (the text after the last "|" of a key) to level. */
@RunWith(RobolectricTestRunner::class)
class AchievementHintActivityTest {
    private val reached = mapOf("achieve_complete_coloring" to 1, "achieve_share_coloring" to 0)

    @Test
    fun theHintPagesTheReachedLevelsAndShowsTheRewardsOfTheFirst() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With the current style, launch returns false and records the hint's intent on the host.
        assertFalse(AchievementHintActivity.launch(host, reached))
        val hint = Robolectric.buildActivity(AchievementHintActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        // The adapter fills asynchronously, so the loop runs the main looper until both entries
        // are present or five seconds pass.
        while (hint.adapter.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The coloring entry at level 1 is compared by its name, and the share entry at level 0 by
        // its code.
        assertEquals(listOf("Complete pictures 2", "achieve_share_coloring"), hint.adapter.data.map { if (it.level == 1) it.name else it.code })
        assertEquals("+2", hint.binding.tvMagicCount.text.toString())
    }

    @Test
    fun hintStyleZeroStartsNothing() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // achieveHintStyle is shared state, so the finally block sets it back to 1 for the tests
        // that follow.
        RemoteConfigManager.instance.achieveHintStyle = 0L
        try {
            assertTrue(AchievementHintActivity.launch(host, reached))
            assertNull(shadowOf(host).nextStartedActivity)
        } finally {
            RemoteConfigManager.instance.achieveHintStyle = 1L
        }
    }
}
