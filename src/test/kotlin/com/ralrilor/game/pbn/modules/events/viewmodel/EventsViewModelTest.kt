/*
 * Runs EventsViewModel, the colouring screen's EventViewModel and EventDao against GameServer,
 * which is started once before any test in the class. Each test starts work that finishes on other
 * threads, then polls with waitFor, which sleeps and drains the main looper so that posted
 * LiveData values and UI updates land. The tests share the ObjectBox store through BoxStoreHolder
 * and EventDao. Tests that count saved pictures first clear the EventDrawingRecord box, so records
 * left by earlier tests don't inflate their counts.
 */
package com.ralrilor.game.pbn.modules.events.viewmodel

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sync.EventViewModel
import app.sync.BoxStoreHolder
import app.sync.MoshiHolder
import app.sync.UserSession
import com.blankj.utilcode.util.Utils
import com.squareup.moshi.Types
import com.ralrilor.game.pbn.databinding.ItemCollectionBinding
import com.ralrilor.game.pbn.modules.events.ui.EventListFragment
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategoryEntity
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategoryEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The events tab: EventsViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventsViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Polls done for up to 5 seconds of wall time and returns quietly on timeout, so a slow load
     * fails at the next assertion rather than here.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The sleep lets background threads make progress, and the idle then runs the
            // callbacks they posted to the main thread.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eventsTabListsTheEventsAndCommunityOfTheStandIn() {
        Utils.getApp()
        val viewModel = EventsViewModel()
        viewModel.getPageEvent(UserSession.uid)
        // All three values are awaited because the page's parts arrive separately, and reading one
        // early would throw at the !! below.
        waitFor { viewModel.eventListData.value != null && viewModel.communityData.value != null && viewModel.limitListData.value != null }
        val events = viewModel.eventListData.value!!.third!!.list
        assertEquals(listOf("event-spring" to "Spring"), events.map { it.uid to it.name })
        assertEquals(com.ralrilor.game.pbn.base.LoadState.LoadingSuc, viewModel.pageStateData.value) // the page's loading view goes once they have come
        val community = viewModel.communityData.value!!
        assertEquals(false, community.first)
        assertEquals(listOf("Painters' club"), community.third.map { it.name })
        // The daily and limited-time sections and the "see all" total come from the same page.
        assertEquals(1, viewModel.totalCount.value)
        // The daily list mixes two entity types, and each item's uid is taken from whichever type
        // it is; an item of any other type would throw ClassCastException at the cast.
        assertEquals(listOf("challenge-daily", "match-fruit"), viewModel.dailyListData.value!!.map { (it as? DailyChallengeEntity)?.uid ?: (it as DailyRemoveCategoryEntity).uid })
        assertEquals(true, (viewModel.dailyListData.value!![0] as DailyChallengeEntity).drawingInfo.thumbnailFile.endsWith("/pic-boat.png")) // the row shows the picture the challenge plays
        assertEquals(listOf("contest-boat", "contest-owl", "puzzle-garden"), viewModel.limitListData.value!!.map { (it as? LimitChallengeEntity)?.uid ?: (it as LimitPuzzleCategoryEntity).uid })
    }

    @Test
    fun eventDetailOpensWithItsPicturesAndAnEmptyIdFails() {
        Utils.getApp()
        val viewModel = EventsViewModel()
        viewModel.getEventDetailData("event-spring", UserSession.uid)
        waitFor { viewModel.eventDetailData.value != null }
        // The Triple reads as finished flag, joined flag and the event itself; the event is
        // expected to have 3 pictures and 0 completed.
        val (finished, joined, event) = viewModel.eventDetailData.value!!
        assertEquals(Triple(false, false, 3), Triple(finished, joined, event.drawingList.size))
        assertEquals(0, event.drawingCompleteNum)
        // No waitFor follows this call, so the test expects LoadingFail to be set by the time one
        // drain of the main looper ends.
        viewModel.getEventDetailData("", UserSession.uid)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.ralrilor.game.pbn.base.LoadState.LoadingFail, viewModel.pageStateData.value)
    }

    @Test
    fun eventIsFinishedOnceEveryPictureOfItIsSaved() {
        Utils.getApp()
        val uid = UserSession.uid
        // Clearing drawing records keeps saves from earlier tests out of this event's count.
        BoxStoreHolder.boxStore!!.boxFor(EventDrawingRecord::class.java).removeAll()
        // drawingNum = 3 is the count that finishes the event: after two saves the record's
        // timestamp stays 0, and the third save sets it above 0.
        EventDao.saveEventRecord(EventRecord().apply { userId = uid; eventId = "event-spring"; drawingNum = 3 })
        val viewModel = EventsViewModel()
        // Records the count before each save and waits for it to grow, so each save has landed
        // before the next one starts.
        fun save(id: String) {
            val before = EventDao.getDrawingRecordsByEvent("event-spring", uid).size
            viewModel.saveEventDrawingRecord(ColoringEntity().apply { coloringId = id; eventInfo.uid = "event-spring" }, uid)
            waitFor { EventDao.getDrawingRecordsByEvent("event-spring", uid).size > before }
        }
        save("pic-rose")
        save("pic-tulip")
        assertEquals(0L, EventDao.findEventRecord("event-spring", uid)!!.eventRecordTimestamp)
        save("pic-daisy")
        waitFor { EventDao.findEventRecord("event-spring", uid)!!.eventRecordTimestamp > 0 }
        assertEquals(true, EventDao.findEventRecord("event-spring", uid)!!.eventRecordTimestamp > 0)
        assertEquals(true, EventDao.findDrawingRecordByEvent("event-spring", "pic-daisy", uid)!!.eventReceiveTime > 0)
    }

    /**
     * Walks every fragment depth-first, including the children of children, because
     * EventListFragment sits inside nested fragment managers.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A picture of the event coloured in full (the colouring screen's EventViewModel records it) counts at once on the events tab's row. */
    @Test
    fun aColouredPictureOfTheEventCountsOnTheEventsTabRow() {
        BoxStoreHolder.boxStore!!.boxFor(EventDrawingRecord::class.java).removeAll()
        val intent = Intent(Utils.getApp(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val page = all(main.supportFragmentManager).filterIsInstance<EventListFragment>().single()
        // Reads the count text of the first row of the list, or null while the list has no row
        // yet.
        val count = { page.binding.recyclerView.getChildAt(0)?.let { ItemCollectionBinding.bind(it).countText.text.toString() } }
        // "(0/3)" is none of the event's three pictures done; the box was just emptied.
        waitFor { count() == "(0/3)" }
        val colouring = EventViewModel()
        colouring.loadEvent("event-spring", "pic-rose", UserSession.uid)
        colouring.onColoringFinished(ColoringEntity().apply { coloringId = "pic-rose"; eventInfo.uid = "event-spring" }, UserSession.uid)
        waitFor { count() == "(1/3)" }
        // Removing the records after the row shows "(1/3)" checks that the shown count stays
        // unchanged, and it also leaves the box empty for later tests.
        BoxStoreHolder.boxStore!!.boxFor(EventDrawingRecord::class.java).removeAll()
        assertEquals("(1/3)", count())
    }

    /** An event whose type is null (the entity's type may be null) is read with its other fields. */
    @Test
    fun anEventWithANullTypeIsRead() {
        // The adapter is built from a parameterized type so that Moshi knows the type argument of
        // EventEntity<String>; the bare class would not carry it.
        val adapter = MoshiHolder.moshi.adapter<EventEntity<String>>(Types.newParameterizedType(EventEntity::class.java, String::class.java))
        val event = adapter.fromJson("""{"uid":"event-summer","name":"Summer","type":null}""")!!
        assertEquals(Triple("event-summer", "Summer", null), Triple(event.uid, event.name, event.type))
    }
}
