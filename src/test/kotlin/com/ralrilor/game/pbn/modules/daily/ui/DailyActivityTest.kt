/*
 * Runs DailyActivity and DailyAdapter under Robolectric, with GameServer started once for the
 * class. The tests cover the list and today's card, taps that launch FillColorActivity, the
 * collect-animation rebind, and claiming today's reward. Each test gets a fresh event bus first,
 * and the static picture handed to FillColorActivity is cleared afterwards so tests do not see
 * each other's selection. Tests that change the signed-in user or the remote daily reward restore
 * them in finally blocks. Waits use either a sleep-and-idle loop with a deadline or settle.
 */
package com.ralrilor.game.pbn.modules.daily.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.DailyAdapter
import app.sync.DailyViewModel
import app.sync.BoxStoreHolder
import app.sync.DateUtils
import app.sync.RemoteConfigManager
import app.sync.UserSession
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.utils.bean.DailyRewardInfo
import com.ralrilor.game.pbn.freshEventBus
import com.ralrilor.game.pbn.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The daily pictures screen as HomeFragment opens it, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DailyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Before
    fun onAFreshBus() = freshEventBus()

    /** The colouring screen is only asked for here, never created, so the picture it was handed is dropped. */
    @After
    fun dropThePictureHandedOn() {
        FillColorActivity.currentColoring = null
        FillColorActivity.source = ""
    }

    @Test
    fun showsTodaysPictureAndTheDaysItListsAndOpensTodaysPictureToColour() {
        val activity = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_daily)
        val adapter = list.adapter as DailyAdapter
        val deadline = System.currentTimeMillis() + 5_000
        // The adapter fills only after the view model's load is delivered on the main thread;
        // draining the looper every 20 ms lets that happen within five seconds.
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // ViewModelProvider returns the instance already scoped to the activity, so this reads the
        // same data the screen shows.
        val today = ViewModelProvider(activity)[DailyViewModel::class.java].dailyDataLiveData.value!!
        assertEquals("pic-rose", today.drawingVo.coloringId)
        assertEquals(today.formatDate(), activity.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals(listOf("pic-owl", "pic-house", "pic-daisy", "pic-cat", "pic-boat", "pic-tulip", "pic-fish"),
            adapter.data.filterIsInstance<DailyData>().map { it.drawingVo.coloringId })
        // the first day's cell shows its day of the month
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Measuring and laying out at 1080 by 4000 px lets the RecyclerView create view holders;
        // without layout, findViewHolderForAdapterPosition gives null.
        list.layout(0, 0, 1080, 4000)
        // The list starts with a month header, so the first day's position is looked up rather
        // than assumed to be zero.
        val first = adapter.data.indexOfFirst { it is DailyData }
        assertEquals(DateUtils.getDayOfMonth((adapter.data[first] as DailyData).date).toString(),
            list.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<TextView>(R.id.tv_day).text.toString())

        activity.findViewById<View>(R.id.iv_today).performClick()
        // nextStartedActivity pops the recorded intent; only its target class is checked, and the
        // colouring screen itself is never built.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FillColorActivity::class.java.name, opened.component!!.className)
        assertEquals("pic-rose", FillColorActivity.currentColoring!!.coloringId)
    }

    /** A day's picture in the list opens to colour when tapped (a free one, straight away). */
    @Test
    fun tappingADaysPictureOpensItToColour() {
        val activity = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_daily)
        val adapter = list.adapter as DailyAdapter
        settle { adapter.data.isNotEmpty() }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val first = adapter.data.indexOfFirst { it is DailyData }
        // The first listed day is pic-owl, and tapping its large root is expected to launch
        // colouring directly.
        list.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<View>(R.id.iv_large_root).performClick()
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals("pic-owl", FillColorActivity.currentColoring!!.coloringId)
    }

    /** A day's picture long-pressed again while its collect animation still runs keeps the collect position that long press set. */
    @Test
    fun aDaysPictureLongPressedDuringItsCollectAnimationKeepsItsCollectPosition() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare RecyclerView with the app theme lets DailyAdapter inflate its item outside
        // DailyActivity; with a single item, position 0 is the only cell.
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = DailyAdapter()
        list.adapter = adapter
        adapter.setList(listOf(DailyData().apply { drawingVo = ColoringEntity().apply { coloringId = "pic-a" } }))
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as BaseViewHolder
        adapter.bindViewHolder(holder, 0)
        // The payload overload of onBindViewHolder is called directly, so the partial binds run in
        // a fixed order around the recorded long press.
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(4)) // the collect animation
        CollectionRecordManager.setCollectPosition(0, holder.itemView, "DailyActivity") // the long press, as DailyActivity records it
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(0)) // and the rebind it asked for
        // The rebind that follows the long press must not overwrite the collect position it
        // recorded.
        assertEquals(0, CollectionRecordManager.collectIndex)
        // CollectionRecordManager holds this state outside the test, so reset clears it for later
        // tests.
        CollectionRecordManager.reset()
    }

    /** Claiming today's finished picture stores its reward once and turns the card to "received". */
    @Test
    fun aFinishedTodaysPictureGivesItsRewardOnce() {
        // A dedicated user id keeps this test's reward rows apart, and the finally block signs out
        // even when an assertion fails.
        UserSession.updateUserInfo { userId = "u-daily-reward" }
        try {
            // One area with one recorded entry gives pic-rose a colouring record for this user,
            // which the card's reward state is built from.
            BoxStoreHolder.box<ColorRecord>()!!.put(ColorRecord().apply {
                userId = UserSession.uid; coloringId = "pic-rose"; areaCount = 1; recordList = listOf(1); updateTime = 1
            })
            val activity = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
            val receive = activity.findViewById<TextView>(R.id.btn_receive)
            // The button's tag is waited on before clicking, so the click happens only after the
            // card has been bound from the loaded data.
            settle { receive.tag == "received" }
            // A lambda, so the stored reward rows for this user and picture are counted afresh
            // each time it is called.
            val rewards = { BoxStoreHolder.box<PropsEntity>()!!.all.count { it.userId == UserSession.uid && it.drawingUid == "pic-rose" } }
            receive.performClick()
            // the reward row is stored on an IO thread, then the card is rebound on the main thread
            settle { rewards() > 0 && activity.rewardProps != null }
            assertEquals(activity.getString(R.string.received), receive.text.toString())
            // A second click after the reward is stored must not add another row, so the count is
            // still 1 afterwards.
            receive.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, rewards())
        } finally {
            UserSession.clearUserInfo()
        }
    }

    /** A claimed reward of coins alone (no gems) shows its coins in the first slot. */
    @Test
    fun aRewardOfCoinsAloneShowsItsCoins() {
        // The previous reward setting is kept and put back in finally, so other tests see it
        // unchanged.
        val config = RemoteConfigManager.dailyReward
        // Set before the activity starts; the test expects DailyRewardInfo(0, 2) to yield no gems
        // and two coins, shown as +2 in the first slot.
        RemoteConfigManager.dailyReward = DailyRewardInfo(0, 2)
        UserSession.updateUserInfo { userId = "u-daily-coins" }
        try {
            BoxStoreHolder.box<ColorRecord>()!!.put(ColorRecord().apply {
                userId = UserSession.uid; coloringId = "pic-rose"; areaCount = 1; recordList = listOf(1); updateTime = 1
            })
            val activity = Robolectric.buildActivity(DailyActivity::class.java).setup().get()
            val receive = activity.findViewById<TextView>(R.id.btn_receive)
            settle { receive.tag == "received" }
            receive.performClick()
            settle { activity.rewardProps != null }
            val coins = activity.findViewById<TextView>(R.id.tv_count)
            assertEquals(View.VISIBLE to "+2", coins.visibility to coins.text.toString())
        } finally {
            RemoteConfigManager.dailyReward = config
            UserSession.clearUserInfo()
        }
    }
}
