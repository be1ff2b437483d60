package com.ralrilor.game.pbn.modules.events.ui

import android.app.Activity
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.events.adapter.EventDetailAdapter
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity.Companion.start
import org.junit.Assert.assertEquals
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
        settle { activity.binding.recyclerView.adapter is EventDetailAdapter }
        val adapter = activity.binding.recyclerView.adapter as EventDetailAdapter
        assertEquals(listOf("pic-rose", "pic-tulip", "pic-daisy"), adapter.data.map { it.coloringId })
        assertEquals("Spring", activity.binding.titleText.text.toString())
        assertEquals("Spring(0/3)", adapter.headerLayout!!.findViewById<TextView>(R.id.titleText).text.toString())
    }
}
