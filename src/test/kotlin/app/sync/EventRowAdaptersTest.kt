/*
 * Binds rows from the events page's adapters inside a Robolectric RecyclerView. The daily,
 * limited-time and community rows come from EventsViewModel data loaded from GameServer, and the
 * stamp rows from hand-built EventEntity values. Each test builds a host activity and a list
 * themed with AppTheme, creates a holder for position 0 and binds it directly with no layout pass,
 * then reads the views through the generated bindings. Two tests bind one holder to two items in
 * turn to check that a reused row shows the second item's state rather than the first's.
 */
package app.sync

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.databinding.ItemCollectionBinding
import com.ralrilor.game.pbn.databinding.ItemDailyChallengeBinding
import com.ralrilor.game.pbn.databinding.ItemLimitChallengeBinding
import com.ralrilor.game.pbn.modules.events.adapter.CommunityAdapter
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The events page's daily and limited-time rows, bound from the stand-in's events page. */
@RunWith(RobolectricTestRunner::class)
class EventRowAdaptersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Attaches the adapter first so createViewHolder has a parent to inflate into, then builds and
     * binds only the row at position 0 and returns its view.
     */
    private fun firstRow(adapter: BaseBinderAdapter, rows: List<Any>, list: RecyclerView): View {
        list.adapter = adapter
        adapter.setNewInstance(rows.toMutableList())
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun dailyAndLimitedRowsShowTheChallengesAndTheirRewards() {
        Utils.getApp()
        val viewModel = EventsViewModel()
        viewModel.getPageEvent(UserSession.uid)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits only for the limited list; the daily list is read afterwards with !!, which throws
        // if it has not been posted by then.
        while (viewModel.limitListData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The item layouts are inflated under AppTheme through this wrapper, so any theme
        // attributes they use resolve.
        val list = RecyclerView(ContextThemeWrapper(host, com.ralrilor.game.pbn.R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)

        // The first daily row is expected to be titled "Daily challenge" and to show the gem and
        // hint counts, with the third icon hidden.
        val daily = ItemDailyChallengeBinding.bind(firstRow(DailyMultiTypeAdapter(), viewModel.dailyListData.value!!, list))
        assertEquals("Daily challenge", daily.imageFilter.text.toString())
        // 20 gems and one hint; the magic slot (0) is hidden
        assertEquals(listOf("x20", "x1"), listOf(daily.rewardText1.text.toString(), daily.rewardText2.text.toString()))
        assertEquals(View.GONE, daily.rewardIcon3.visibility)

        val limited = ItemLimitChallengeBinding.bind(firstRow(LimitAdapterRegistry(), viewModel.limitListData.value!!, list))
        assertEquals("Boat contest", limited.footnoteText.text.toString())
        // The caption shows the first limited-time challenge's reward count with an "x" prefix.
        assertEquals("x10", limited.captionText.text.toString())
    }

    @Test
    fun aReusedDailyRowShowsTheRewardIconsItsChallengeHas() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, com.ralrilor.game.pbn.R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        // The first row has only one hint and the second only 20 gems, so the holder is bound
        // first to a row without gems.
        val noGems = DailyChallengeEntity().apply { rewardInfo.tipPropCount = 1 }
        val gems = DailyChallengeEntity().apply { rewardInfo.stoneCount = 20 }
        val adapter = DailyMultiTypeAdapter()
        list.adapter = adapter
        adapter.setNewInstance(mutableListOf(noGems, gems))
        // Both rows share the view type of row 0, so one holder can be rebound to each in turn.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // the holder that showed a row without gems is bound to a row with gems
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, ItemDailyChallengeBinding.bind(holder.itemView).rewardIcon1.visibility)
    }

    @Test
    fun communityRowsShowTheirNames() {
        Utils.getApp()
        val viewModel = EventsViewModel()
        viewModel.getPageEvent(UserSession.uid)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.communityData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, com.ralrilor.game.pbn.R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = CommunityAdapter()
        list.adapter = adapter
        // communityData holds a Triple whose third element is the list of community rows.
        adapter.setList(viewModel.communityData.value!!.third)
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals("Painters' club", holder.itemView.findViewById<TextView>(com.ralrilor.game.pbn.R.id.tv_title).text.toString())
    }

    /** The events tab's stamp list: each event shows its name and how many of its pictures are done. */
    @Test
    fun aStampRowShowsItsEventsNameAndProgress() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, com.ralrilor.game.pbn.R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = CollectionAdapter()
        list.adapter = adapter
        // One of three pictures done is expected to read "(1/3)", completed count over total.
        adapter.setList(listOf(EventEntity<String>().apply { name = "Spring"; drawingNum = 3; drawingCompleteNum = 1; themeColor = "#3366CC" }))
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val row = ItemCollectionBinding.bind(holder.itemView)
        assertEquals("Spring" to "(1/3)", row.dateText.text.toString() to row.countText.text.toString())
    }

    /** A stamp row that showed a finished event, reused for an unfinished one, shows that one's progress. */
    @Test
    fun aReusedStampRowShowsTheProgressOfAnUnfinishedEvent() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, com.ralrilor.game.pbn.R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = CollectionAdapter()
        list.adapter = adapter
        // Spring is finished (3 of 3) and Summer is not (1 of 3); binding Summer second checks
        // that viewProgress ends up visible whatever the Spring bind left behind.
        adapter.setList(listOf(
            EventEntity<String>().apply { name = "Spring"; drawingNum = 3; drawingCompleteNum = 3 },
            EventEntity<String>().apply { name = "Summer"; drawingNum = 3; drawingCompleteNum = 1 }))
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, ItemCollectionBinding.bind(holder.itemView).viewProgress.visibility)
    }
}
