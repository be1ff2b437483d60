/*
 * Drives the stamp features against GameServer, which is started once for the class. The tests
 * cover StampViewModel's fetch of a user's event records, and StampActivity's grid and list pages,
 * which show those records and open an event on click. Tests seed EventDrawingRecords for
 * event-spring through EventDao, then poll the main looper until data appears, because loading
 * finishes asynchronously. clearEventRecords runs after each test and empties both ObjectBox
 * boxes, so seeded drawings and created stamps do not carry into the next test.
 */
package app.sync

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.ui.StampActivity
import com.ralrilor.game.pbn.modules.events.ui.StampGridFragment
import com.ralrilor.game.pbn.modules.events.ui.StampListFragment
import com.ralrilor.game.pbn.modules.events.adapter.EventListAdapter
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.widget.CircleProgress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The stamp screens: StampViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StampViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Runs once, before any test in the class.
            GameServer.startForApp()
        }
    }

    @After
    fun clearEventRecords() {
        // The !! throws if the application has not set up the store. Both boxes are emptied so
        // each test starts with no event data.
        BoxStoreHolder.boxStore!!.boxFor(EventDrawingRecord::class.java).removeAll()
        BoxStoreHolder.boxStore!!.boxFor(EventRecord::class.java).removeAll()
    }

    /**
     * Each call builds a fresh view model and polls for up to 5 s, idling the main looper so
     * posted LiveData values are delivered. The final !! throws if nothing arrived by the
     * deadline.
     */
    private fun myStamps(uid: String): List<EventRecord> {
        val viewModel = StampViewModel()
        viewModel.fetchMyEventData(true, uid)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.eventRecordsLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.eventRecordsLiveData.value!!
    }

    @Test
    fun aFinishedEventsStampIsReceivedOnce() {
        Utils.getApp()
        val uid = UserSession.uid
        // The boxes are also cleared at the start, because rows left by another test class in the
        // same store would break the single() checks.
        clearEventRecords()
        // Three coloured pictures of event-spring; the test expects them to produce exactly one
        // stamp.
        for (picture in listOf("pic-rose", "pic-tulip", "pic-daisy")) {
            EventDao.saveDrawingRecord(EventDrawingRecord().apply { userId = uid; eventId = "event-spring"; drawingUid = picture })
        }
        val stamp = myStamps(uid).single()
        assertEquals("event-spring" to "Spring", stamp.eventId to stamp.name)
        assertTrue(stamp.eventRecordTimestamp > 0)
        // A few milliseconds pass so that a stamp created again would get a different timestamp.
        // Equal timestamps then show the stored stamp was reused.
        Thread.sleep(5)
        val again = myStamps(uid).single()
        assertEquals(stamp.eventRecordTimestamp, again.eventRecordTimestamp)
        // Across both fetches, exactly one of the three drawing records gets a receive time.
        assertEquals(1, EventDao.getDrawingRecordsByUser(uid).count { it.eventReceiveTime > 0 })
    }

    /** A stamp in the stamp screen's grid opens its event's detail screen by the event's id. */
    @Test
    fun aStampInTheGridOpensItsEvent() {
        // Every screen test opens StampActivity with the same dataCode extra, "events".
        val intent = Intent(RuntimeEnvironment.getApplication(), StampActivity::class.java).putExtra("dataCode", "events")
        val screen = Robolectric.buildActivity(StampActivity::class.java, intent).setup().get()
        var grid: EventGridAdapter? = null
        val deadline = System.currentTimeMillis() + 5_000
        // The fragment's view and adapter exist only after the activity has loaded, so both are
        // looked up again on each pass. The loop ends when the adapter has data or after 5 s.
        while (grid?.data.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val page = screen.supportFragmentManager.fragments.firstOrNull { it is StampGridFragment }?.view
            grid = (page as RecyclerView?)?.adapter as EventGridAdapter? // the page's root is its grid
        }
        // Position 0 is clicked through the adapter's own listener, with the decor view standing
        // in as the clicked view. The !! requires the fragment to have set a listener.
        grid!!.getOnItemClickListener()!!.onItemClick(grid, screen.window.decorView, 0)
        // nextStartedActivity is the intent the click launched; its eventId extra must name the
        // first stamp's event.
        assertEquals("event-spring", shadowOf(screen).nextStartedActivity.getStringExtra("eventId"))
    }

    /** A finished event's stamp in the grid shows its ring full. */
    @Test
    fun aFinishedEventsStampInTheGridIsFull() {
        for (picture in listOf("pic-rose", "pic-tulip", "pic-daisy")) {
            EventDao.saveDrawingRecord(EventDrawingRecord().apply { userId = UserSession.uid; eventId = "event-spring"; drawingUid = picture })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), StampActivity::class.java).putExtra("dataCode", "events")
        val screen = Robolectric.buildActivity(StampActivity::class.java, intent).setup().get()
        // The lambda is read again on each call, so it sees the fragment once it exists.
        val grid = { screen.supportFragmentManager.fragments.firstOrNull { it is StampGridFragment }?.view as RecyclerView? }
        settle { !(grid()?.adapter as EventGridAdapter?)?.data.isNullOrEmpty() }
        // An explicit measure and layout at 1080x1920 makes the RecyclerView create and bind view
        // holders before one is looked up.
        grid()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid()!!.layout(0, 0, 1080, 1920)
        // Adapter positions count header rows first, so the first stamp sits at headerLayoutCount,
        // not at 0.
        val cell = grid()!!.findViewHolderForAdapterPosition((grid()!!.adapter as EventGridAdapter).headerLayoutCount)!!.itemView
        // A finished event's ring reads 100 percent.
        assertEquals(100f, cell.findViewById<CircleProgress>(R.id.progress_view).percentage)
    }

    /** So does a stamp in the list page. */
    @Test
    fun aStampInTheListOpensItsEvent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StampActivity::class.java).putExtra("dataCode", "events")
        val screen = Robolectric.buildActivity(StampActivity::class.java, intent).setup().get()
        val list = { (screen.supportFragmentManager.fragments.firstOrNull { it is StampListFragment }?.view as RecyclerView?)?.adapter as EventListAdapter? } // the page's root is its list
        // Clicking waits until the list adapter holds data.
        settle { !list()?.data.isNullOrEmpty() }
        list()!!.getOnItemClickListener()!!.onItemClick(list()!!, screen.window.decorView, 0)
        assertEquals("event-spring", shadowOf(screen).nextStartedActivity.getStringExtra("eventId"))
    }

    /** A finished event's row in the list page counts its coloured pictures (3/3). */
    @Test
    fun aFinishedEventsRowCountsItsPictures() {
        for (picture in listOf("pic-rose", "pic-tulip", "pic-daisy")) {
            EventDao.saveDrawingRecord(EventDrawingRecord().apply { userId = UserSession.uid; eventId = "event-spring"; drawingUid = picture })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), StampActivity::class.java).putExtra("dataCode", "events")
        val screen = Robolectric.buildActivity(StampActivity::class.java, intent).setup().get()
        val list = { screen.supportFragmentManager.fragments.firstOrNull { it is StampListFragment }?.view as RecyclerView? }
        settle { !(list()?.adapter as EventListAdapter?)?.data.isNullOrEmpty() }
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list()!!.layout(0, 0, 1080, 1920)
        // As in the grid, the first row follows the header rows.
        val row = list()!!.findViewHolderForAdapterPosition((list()!!.adapter as EventListAdapter).headerLayoutCount)!!.itemView
        // Three of three pictures coloured shows as "3/3".
        assertEquals("3/3", row.findViewById<TextView>(R.id.tv_progress_events).text.toString())
    }
}
