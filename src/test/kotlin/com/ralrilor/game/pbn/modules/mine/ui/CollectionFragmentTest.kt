package com.ralrilor.game.pbn.modules.mine.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.sync.HomeGalleryAdapter
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine tab's collection page lists the pictures that the user has collected. */
@RunWith(RobolectricTestRunner::class)
class CollectionFragmentTest {

    @Test
    fun collectionPageListsTheCollectedPictures() {
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = CollectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val adapter = page.binding.rvCollection.adapter as HomeGalleryAdapter
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("pic-collected"), adapter.data.map { it.coloringId })
    }
}
