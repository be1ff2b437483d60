/*
 * Opens MyAchievementActivity with Robolectric and checks its achievement list. Tapping a
 * claimable row's receive button opens the double-reward dialog, and the chosen reward must be
 * stored as a PropsEntity whose magic and bulb counts match what the row showed. A second test
 * checks that each bound row shows a level badge drawable. The companion starts GameServer for the
 * app before the application reads its base URL.
 */
package com.ralrilor.game.pbn.modules.achievement.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.MyAchievementAdapter
import androidx.fragment.app.DialogFragment
import app.sync.AchievementType
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecord
import kotlinx.coroutines.runBlocking
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import com.ralrilor.game.pbn.settle

@RunWith(RobolectricTestRunner::class)
class MyAchievementActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() { GameServer.startForApp() } // before the application reads its base URL, as later classes need
    }

    /** A claimable row's receive button: its reward icons fly to the labels and the chosen reward is stored. */
    @Test
    fun aTakenRewardRecordsItsMagicAndBulbsEachAsItself() {
        // The PropsEntity box is emptied so that the lookup below finds only this test's reward.
        val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        box.removeAll() // a reward claimed by an earlier test would be found first
        // One finished coloring reaches level 0, which gives a row in state 2, the claimable
        // state.
        runBlocking { saveAchievementRecord(AchievementType.Coloring.value, 1, UserSession.uid) } // a finished picture, as the colouring screen counts it
        val activity = Robolectric.buildActivity(MyAchievementActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_3)
        settle { list.adapter is MyAchievementAdapter }
        // A RecyclerView creates child rows only after measure and layout; an exact 1080 by 1920
        // size gives it children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as MyAchievementAdapter.AchievementViewHolder }.first { it.state == 2 }
        // the rewards the row shows (+n beside a visible icon)
        val shown = listOf(R.id.csl_reward_magic to R.id.tv_reward_magic, R.id.csl_reward_bulb to R.id.tv_reward_bulb).map { (icon, text) ->
            if (row.itemView.findViewById<View>(icon).visibility != View.VISIBLE) 0 else row.itemView.findViewById<TextView>(text).text.drop(1).toString().toInt()
        }
        row.itemView.findViewById<View>(R.id.tv_receive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("aDoubleRewardDialog") as DialogFragment
        dialog.requireDialog().findViewById<TextView>(R.id.text_view_six).performClick()
        val deadline = System.currentTimeMillis() + 5000
        var record: PropsEntity? = null
        // The box is polled for up to five seconds without running the looper, until a record with
        // the Achievement action appears.
        while (record == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            record = box.all.firstOrNull { it.actionCode == PropRewardAction.Achievement.actionName }
        }
        assertEquals(shown, listOf(record!!.magicProp, record.bulbProp))
    }

    @Test
    fun eachAchievementShowsTheBadgeOfItsLevel() {
        val activity = Robolectric.buildActivity(MyAchievementActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_3)
        val deadline = System.currentTimeMillis() + 5000
        while (list.adapter !is MyAchievementAdapter && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val adapter = list.adapter as MyAchievementAdapter
        // Row 0 is created and bound directly, without laying out the list.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        val icon = row.itemView.findViewById<ImageView>(R.id.iv_achievement)
        // The drawable's shadow gives the resource it was loaded from, and that resource's name
        // must look like achieve_, a lowercase code and a digit.
        val shown = activity.resources.getResourceEntryName(shadowOf(icon.drawable).createdFromResId)
        assertTrue(shown, shown.matches(Regex("achieve_[a-z_]+_[0-9]"))) // its own badge, not the empty one
    }
}
