package com.ralrilor.game.pbn.modules.achievement.ui

import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAchievementActivityTest {

    @Test
    fun aTakenRewardAddsItsMagicAndBulbsEachToItsOwnCount() {
        val activity = Robolectric.buildActivity(MyAchievementActivity::class.java).setup().get()
        val before = UserSession.userInfo.magic to UserSession.userInfo.point
        val props = { ConstraintLayout(activity).apply { minWidth = 10; minHeight = 10 } }
        val bean = AchievementBean(code = "achieve_open_app", level = 1, awardMagicCount = 1, awardBulbCount = 3)
        activity.onReceive(bean, 0, props(), props())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("aDoubleRewardDialog") as androidx.fragment.app.DialogFragment
        dialog.requireDialog().findViewById<TextView>(R.id.text_view_six).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (UserSession.userInfo.point == before.second && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(before.first + 1 to before.second + 3, UserSession.userInfo.magic to UserSession.userInfo.point)
    }
}
