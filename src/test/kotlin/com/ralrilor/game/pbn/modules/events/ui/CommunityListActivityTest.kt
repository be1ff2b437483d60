/*
 * Opens CommunityListActivity directly with the dataCode extra "community" and waits, through
 * settle, for its adapter to get data. It then checks the single banner name GameServer serves,
 * and clicks the header image to check that the activity finishes.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.content.Intent
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.GameServer

/** The community list of a data code lists the stand-in server's banners; its back image closes it. */
@RunWith(RobolectricTestRunner::class)
class CommunityListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun listsTheCommunityAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityListActivity::class.java)
            .putExtra("dataCode", "community")
        val activity = Robolectric.buildActivity(CommunityListActivity::class.java, intent).setup().get()
        settle { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf("Painters' club"), activity.adapter.data.map { it.name })
        activity.binding.headerImage.performClick()
        assertTrue(activity.isFinishing)
    }
}
