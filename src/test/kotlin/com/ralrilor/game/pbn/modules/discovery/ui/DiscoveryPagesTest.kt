package com.ralrilor.game.pbn.modules.discovery.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.ThemeGalleryAdapter
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity.Companion.start
import com.ralrilor.game.pbn.modules.discovery.ui.FeatureThemeActivity.Companion.start
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** An artist's page and a theme's page, opened as the program opens them, list their pictures from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun <A : Activity> picturesShown(type: Class<A>, open: android.content.Context.() -> Unit): List<String> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.open()
        val intent: Intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        fun find(v: View): ThemeGalleryAdapter? = (v as? RecyclerView)?.adapter as? ThemeGalleryAdapter
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val deadline = System.currentTimeMillis() + 5_000
        while (find(activity.window.decorView)?.data.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return find(activity.window.decorView)!!.data.map { it.coloringId }
    }

    @Test
    fun artistPageShowsTheArtistsPictures() {
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), picturesShown(ArtistActivity::class.java) { start("artist-ann") })
    }

    @Test
    fun themePageShowsTheThemesPictures() {
        assertEquals(3, picturesShown(FeatureThemeActivity::class.java) { start("theme-garden", "discovery") }.size)
    }
}
