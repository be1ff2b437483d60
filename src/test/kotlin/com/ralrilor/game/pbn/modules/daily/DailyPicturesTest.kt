/*
 * Checks the daily list that DailyViewModel builds from the server started once by
 * GameServer.startForApp. Today's picture is published on its own LiveData and stored as today's
 * recommendation, while the other days go into one list interleaved with CounterState month
 * headers. A second test checks that a load-more after the only page publishes nothing. Both tests
 * poll the main looper with a deadline, so a missing update fails an assertion instead of hanging.
 */
package com.ralrilor.game.pbn.modules.daily

import android.os.Looper
import app.sync.CounterState
import app.sync.DailyViewModel
import app.sync.DateUtils
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The daily pictures screen's list: DailyViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DailyPicturesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun dailyListGivesTodaysPictureApartAndTheOthersUnderTheirMonths() {
        Utils.getApp()
        val viewModel = DailyViewModel()
        viewModel.loadDailyColoring(true)
        val deadline = System.currentTimeMillis() + 5_000
        // Only the list LiveData is waited on; the !! on the next line expects today's picture to
        // be set by the time the list arrives.
        while (viewModel.dailyListLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("pic-rose", viewModel.dailyDataLiveData.value!!.drawingVo.coloringId)
        // today's picture is kept as today's recommendation
        val recommend = TodayRecommendDao.getOrCreateTodayRecommend()
        assertEquals("pic-rose" to viewModel.dailyDataLiveData.value!!.date, recommend.drawingVo.target?.coloringId to recommend.date)
        // The pair's Boolean is expected to be true on this first load.
        val (landing, list) = viewModel.dailyListLiveData.value!!
        assertEquals(true, landing)
        val days = list.filterIsInstance<DailyData>()
        assertEquals(listOf("pic-owl", "pic-house", "pic-daisy", "pic-cat", "pic-boat", "pic-tulip", "pic-fish"),
            days.map { it.drawingVo.coloringId })
        // each month's first day follows its header, which counts that month's days
        var month: CounterState? = null
        // Walks the list in order, remembering the last header; each day must share its month with
        // the header before it, and month!! fails if a day comes before any header.
        list.forEach { item ->
            if (item is CounterState) month = item
            else assertEquals(DateUtils.getMonth((item as DailyData).date), DateUtils.getMonth(month!!.timeMillis))
        }
        val today = viewModel.dailyDataLiveData.value!!.date
        // A header's level counts the listed days in its month, plus one when today falls in the
        // same month; for example, today and three listed days in one month give level 4.
        list.filterIsInstance<CounterState>().forEach { header ->
            val inMonth = days.count { DateUtils.getMonth(it.date) == DateUtils.getMonth(header.timeMillis) } +
                (if (DateUtils.getMonth(today) == DateUtils.getMonth(header.timeMillis)) 1 else 0)
            assertEquals(inMonth, header.level)
        }
    }

    /** All eight days fit on the first page (its token is "end"), so loading more adds none of them again. */
    @Test
    fun loadingMoreAfterTheOnlyPageAddsNoDayTwice() {
        Utils.getApp()
        val viewModel = DailyViewModel()
        viewModel.loadDailyColoring(true)
        // the first load has ended: its state is shown and its flag is down
        var deadline = System.currentTimeMillis() + 5_000
        // Waits for LoadingSuc with isLoadingMore cleared, so the load-more call below does not
        // overlap the first load.
        while ((viewModel.statusLiveData.value != LoadState.LoadingSuc || viewModel.isLoadingMore) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        viewModel.loadMoreDailyColoring()
        deadline = System.currentTimeMillis() + 2_000
        // A shorter two-second wait; since the list LiveData is expected to stay null, a passing
        // run waits out the whole deadline.
        while (viewModel.listLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(viewModel.listLiveData.value)
    }
}
