/*
 * Opens AchievementDetailActivity with the extras it reads: the medal image, the name, the current
 * and next descriptions, the current target and the next target. It then checks which texts are
 * shown. open builds a fresh activity on each call, so the two cases in the test run on separate
 * instances.
 */
package com.ralrilor.game.pbn.modules.achievement

import android.content.Intent
import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class AchievementDetailActivityTest {
    private fun open(target: Int, next: Int) = Robolectric.buildActivity(AchievementDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AchievementDetailActivity::class.java).apply {
            putExtra("medalImage", R.drawable.img_achievement_none)
            putExtra("achievementName", "Complete pictures 2")
            putExtra("achievementDesc", "Complete pictures: 5")
            putExtra("nextAchievementDesc", "Complete pictures: 10")
            putExtra("targetCount", target)
            putExtra("nextTarget", next)
        }).setup().get()

    @Test
    fun aReachedLevelShowsItsNameAndTheNextLevelOnlyWhileOneFollows() {
        val detail = open(5, 10)
        // The achievement name appears in the view with id page_indicator.
        assertEquals("Complete pictures 2", detail.findViewById<TextView>(R.id.page_indicator).text.toString())
        assertEquals("Complete pictures: 10", detail.findViewById<TextView>(R.id.tv_next_achievement_desc).text.toString())
        // A next target of 0 means no level follows, so the next-level description is hidden with
        // GONE.
        assertEquals(View.GONE, open(10, 0).findViewById<View>(R.id.tv_next_achievement_desc).visibility)
    }
}
