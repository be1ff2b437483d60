/*
 * Opens MySubActivity through its companion start and reads the uids listed by a subscription
 * adapter. follow stores a SubscribeRecord for the current user through SubscribeRecordDao. shown
 * searches the window's view tree for a RecyclerView whose adapter has the requested class and
 * polls until it has data or 5 seconds pass.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.ArtistSubAdapter
import app.sync.SubAdapter
import app.sync.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecord
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import com.ralrilor.game.pbn.modules.mine.ui.MySubActivity.Companion.start
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** "My subscriptions" lists the themes and artists that the user follows, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MySubActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * subscribed defaults to 1; the theme test stores 0 for a theme it expects to be left out.
     */
    private fun follow(groupId: String, type: String, subscribed: Int = 1) =
        SubscribeRecordDao.saveRecord(SubscribeRecord().apply {
            userId = UserSession.uid
            drawingGroupId = groupId
            isSubscribe = subscribed
            this.type = type
        })

    private fun shown(type: Class<out BaseQuickAdapter<SubDetailResponse, *>>, activity: Activity): List<String> {
        // Depth-first: a matching RecyclerView is returned at once, and otherwise the children of
        // any ViewGroup, RecyclerViews included, are searched in order, returning the first hit.
        fun find(v: View): BaseQuickAdapter<SubDetailResponse, *>? = (v as? RecyclerView)?.adapter?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val deadline = System.currentTimeMillis() + 5_000
        // find runs again each round, because the list or its adapter may appear only later, for
        // example after a tab switch.
        while (find(activity.window.decorView)?.data.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // On timeout this returns an empty list, and the caller's equality check fails.
        return find(activity.window.decorView)?.data.orEmpty().map { it.uid }
    }

    private fun open(): MySubActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.start()
        // start records its intent on the plain activity, and MySubActivity is built from that
        // recorded intent, so it gets the extras start puts in.
        return Robolectric.buildActivity(MySubActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun themePageListsTheFollowedThemesOnly() {
        follow("theme-garden", "album")
        follow("theme-zoo", "album", subscribed = 0)
        follow("artist-ann", "artist")
        // Only theme-garden qualifies: theme-zoo is stored as not followed, and artist-ann has the
        // artist type.
        assertEquals(listOf("theme-garden"), shown(SubAdapter::class.java, open()))
    }

    @Test
    fun artistTabListsTheFollowedArtists() {
        follow("artist-ann", "artist")
        val activity = open()
        activity.binding.tvSubsArtist.performClick()
        assertEquals(listOf("artist-ann"), shown(ArtistSubAdapter::class.java, activity))
    }
}
