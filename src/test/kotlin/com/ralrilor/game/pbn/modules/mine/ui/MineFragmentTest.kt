package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.sync.AchievementType
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The "my work" page: a received achievement shows its badge, found by the name "<code>_<level>". */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Test
    fun aReceivedAchievementShowsItsBadge() {
        GameServer.startForApp()
        BoxStoreHolder.box<AchievementRecord>()!!.put(AchievementRecord().apply {
            userId = UserSession.getUid(); code = AchievementType.OpenApp.value; level = 1
            completeCount = 1; targetCount = 1; achieveTargetTime = 1L; receiveTime = 2L
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "mywork")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var badge: ImageView? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (badge?.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.rcv_received_achievement)
            badge = list?.findViewHolderForAdapterPosition(0)?.itemView as ImageView?
        }
        assertNotNull(badge?.drawable)
    }
}
