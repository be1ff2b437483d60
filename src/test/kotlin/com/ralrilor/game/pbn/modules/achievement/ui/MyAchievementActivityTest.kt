package com.ralrilor.game.pbn.modules.achievement.ui

import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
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
    fun aTakenRewardRecordsItsMagicAndBulbsEachAsItself() {
        val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        box.removeAll() // a reward claimed by an earlier test would be found first
        val activity = Robolectric.buildActivity(MyAchievementActivity::class.java).setup().get()
        val props = { ConstraintLayout(activity).apply { minWidth = 10; minHeight = 10 } }
        val bean = AchievementBean(code = "achieve_open_app", level = 1, awardMagicCount = 1, awardBulbCount = 3)
        activity.onReceive(bean, 0, props(), props())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("aDoubleRewardDialog") as DialogFragment
        dialog.requireDialog().findViewById<TextView>(R.id.text_view_six).performClick()
        val deadline = System.currentTimeMillis() + 5000
        var record: PropsEntity? = null
        while (record == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            record = box.all.firstOrNull { it.actionCode == PropRewardAction.Achievement.actionName }
        }
        assertEquals(1 to 3, record!!.magicProp to record.bulbProp)
    }
}
