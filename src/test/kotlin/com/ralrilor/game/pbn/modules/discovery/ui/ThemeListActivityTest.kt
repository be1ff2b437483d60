package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.ralrilor.game.pbn.settle
import app.sync.GalleryType
import app.sync.SyncState
import app.sync.ThemeListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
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

/** The themes list, opened as DiscoveryFragment opens it, lists the stand-in server's themes; a tap opens that theme. */
@RunWith(RobolectricTestRunner::class)
class ThemeListActivityTest {
    companion object {
        /** Before the application is created, so MyApplication reads the stand-in's address. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun listsThemesAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeListActivity::class.java)
            .putExtra("dataCode", "themes").putExtra("galleryType", GalleryType.TYPE_FEATURE.name)
        // each page the list receives, counted from before the list is laid out and reaches its end
        val screen = Robolectric.buildActivity(ThemeListActivity::class.java, intent).create()
        val activity = screen.get()
        val pages = mutableListOf<Int>()
        ViewModelProvider(activity)[ThemeListViewModel::class.java].themeList.observeForever { pages += it.size }
        screen.start().postCreate(null).resume().visible()
        @Suppress("UNCHECKED_CAST")
        val adapter = activity.binding.recyclerView.adapter as BaseQuickAdapter<SyncState, *>
        settle { adapter.data.size == 2 }
        // the themes come one to a page: the end of the list asked for the second
        assertEquals(listOf(1, 1), pages)
        assertEquals(listOf("Garden", "Zoo"), adapter.data.map { it.accessToken })
        activity.onItemClick(adapter, activity.binding.recyclerView, 1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FeatureThemeActivity::class.java.name, opened.component?.className)
        assertEquals("theme-zoo", opened.getStringExtra("groupId"))
    }

    @Test
    fun theHeaderImageGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeListActivity::class.java)
            .putExtra("dataCode", "themes").putExtra("galleryType", GalleryType.TYPE_FEATURE.name)
        val activity = Robolectric.buildActivity(ThemeListActivity::class.java, intent).setup().get()
        activity.binding.headerImage.performClick()
        assertTrue(activity.isFinishing)
    }
}
