/*
 * Tests EventDetailActivity for event-spring as GameServer serves it: its picture list and
 * progress header, the progress after one of its pictures is coloured in FillColorActivity, and
 * the reward once the last picture is finished. Event pages are started from a plain Activity
 * through the companion start and startFromFinish extensions. Tests that change stored event or
 * colour records, or FillColorActivity's companion fields, undo those changes in finally blocks
 * because other tests read that state.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.sync.BoxStoreHolder
import app.sync.FillColorViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import org.robolectric.RuntimeEnvironment
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.events.adapter.EventDetailAdapter
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity.Companion.start
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity.Companion.startFromFinish
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import app.sync.RewardDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ralrilor.game.pbn.settle
import server.GameServer

/** An event's page as the events list opens it, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun showsTheEventsPicturesAndItsProgress() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start("event-spring")
        val activity = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The list only gets an EventDetailAdapter once the event has loaded, so the test waits
        // for that type before casting.
        settle { activity.binding.recyclerView.adapter is EventDetailAdapter }
        val adapter = activity.binding.recyclerView.adapter as EventDetailAdapter
        assertEquals(listOf("pic-rose", "pic-tulip", "pic-daisy"), adapter.data.map { it.coloringId })
        assertEquals("Spring", activity.binding.titleText.text.toString())
        // The header reads the title followed by done/total: 0 of the 3 pictures at this point.
        assertEquals("Spring(0/3)", adapter.headerLayout!!.findViewById<TextView>(R.id.titleText).text.toString())
    }

    /**
     * A picture of the event, served with its event, counts towards it once coloured in full (pic-rose:
     * four quarters, number 1 top-left and bottom-right): the event's page shows it done and opens it again.
     */
    @Test
    fun aColouredPictureOfTheEventCountsAndOpensFromItsPage() {
        // a guest who has not begun the picture: earlier test classes colour it too
        UserSession.clearUserInfo()
        // Deletes any stored ColorRecord for pic-rose and clears FillColorActivity's companion
        // fields, so colouring starts from a blank picture with no source set.
        BoxStoreHolder.box<ColorRecord>()!!.let { box -> box.remove(box.all.filter { it.coloringId == "pic-rose" }) }
        FillColorActivity.currentColoring = null
        FillColorActivity.source = ""
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-rose")
        val colouring = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        // ViewModelProvider scoped to the activity returns the same FillColorViewModel instance
        // the activity uses, so its loading state can be polled.
        val model = ViewModelProvider(colouring)[FillColorViewModel::class.java]
        val steps = ColouringSteps({ colouring }, R.id.number_view, R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 s, longer than the other waits, until the entity exists, its download
        // state is success and the number view has a colour plan; each pass calls steps.idle().
        while ((!model.hasColoringEntity() || model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || colouring.findViewById<FillColorNumberView>(R.id.number_view).colorPlan == null)
            && System.currentTimeMillis() < deadline) steps.idle()
        steps.idle(300)
        try {
            // Number 2 goes to the two quarters that number 1 does not take, at (70, 20) and (20,
            // 70); number 1 then fills (20, 20) and (70, 70), completing all four quarters.
            steps.choose(2); steps.tap(70f, 20f); steps.tap(20f, 70f)
            steps.choose(1); steps.tap(20f, 20f); steps.tap(70f, 70f)
            // A finished picture of the event should lead to an EventDrawingRecord for
            // event-spring, pic-rose and this user.
            settle { EventDao.findDrawingRecordByEvent("event-spring", "pic-rose", UserSession.uid) != null }
            assertNotNull(EventDao.findDrawingRecordByEvent("event-spring", "pic-rose", UserSession.uid))

            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            from.start("event-spring")
            // A fresh event page, opened the same way, has to read the newly stored record.
            val activity = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            settle { activity.binding.recyclerView.adapter is EventDetailAdapter }
            val adapter = activity.binding.recyclerView.adapter as EventDetailAdapter
            // One of the three pictures now counts as done.
            assertEquals("Spring(1/3)", adapter.headerLayout!!.findViewById<TextView>(R.id.titleText).text.toString())
            val list = activity.binding.recyclerView
            // The layout gives the list holders to find; the first picture sits after the header
            // views.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.performClick()
            // The tap must both set pic-rose as currentColoring and start FillColorActivity.
            assertEquals("pic-rose", FillColorActivity.currentColoring?.coloringId)
            assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            // the other tests count their own records only
            BoxStoreHolder.box<EventDrawingRecord>()!!.let { box -> box.remove(box.all.filter { it.drawingUid == "pic-rose" }) }
            BoxStoreHolder.box<ColorRecord>()!!.let { box -> box.remove(box.all.filter { it.coloringId == "pic-rose" }) }
            FillColorActivity.currentColoring = null
            FillColorActivity.source = ""
        }
    }

    /** The colouring of an event's last picture opens its page, whose completion grants the event's reward (20 gems). */
    @Test
    fun finishingTheEventGrantsItsReward() {
        // Clears all stored event records, so the three drawing records saved below are the only
        // ones and no EventRecord from earlier tests remains.
        BoxStoreHolder.box<EventDrawingRecord>()!!.removeAll()
        BoxStoreHolder.box<EventRecord>()!!.removeAll()
        // Saves a drawing record for each of the event's three pictures for this user, which makes
        // the event 3 of 3.
        for (picture in listOf("pic-rose", "pic-tulip", "pic-daisy")) {
            EventDao.saveDrawingRecord(EventDrawingRecord().apply { userId = UserSession.uid; eventId = "event-spring"; drawingUid = picture })
        }
        // Credit before the page opens; the reward must add exactly 20 to it.
        val credit = UserSession.credit
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the page the way the end of colouring does, naming pic-daisy as the picture just
        // finished.
        from.startFromFinish("event-spring", "pic-daisy", true, false)
        val activity = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        try {
            // The reward dialog appearing marks the grant as done; the credit is compared only
            // after it appears.
            settle { activity.supportFragmentManager.fragments.any { it is RewardDialogFragment } }
            assertEquals(credit + 20, UserSession.credit)
        } finally {
            // Removes every event record again so that other tests do not see this event as
            // completed.
            BoxStoreHolder.box<EventDrawingRecord>()!!.removeAll()
            BoxStoreHolder.box<EventRecord>()!!.removeAll()
        }
    }
}
