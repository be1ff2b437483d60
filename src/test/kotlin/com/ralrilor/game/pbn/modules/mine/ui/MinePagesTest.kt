package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sync.BoxStoreHolder
import app.sync.EventBus2
import app.sync.RecordType
import app.sync.StageState
import app.sync.StateEvent
import app.sync.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.setting.UniversalSettingActivity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab's pages list the user's pictures: collected, in progress, finished. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {

    private fun <F : Fragment> listed(page: F, until: (List<String>) -> Boolean = { it.isNotEmpty() }, list: F.() -> RecyclerView): List<String> {
        if (!page.isAdded) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
        val adapter = page.list().adapter as BaseQuickAdapter<*, *>
        val deadline = System.currentTimeMillis() + 5_000
        while (!until(adapter.data.map { (it as ColoringEntity).coloringId }) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return adapter.data.map { (it as ColoringEntity).coloringId }
    }

    @Test
    fun collectionPageListsTheCollectedPictures() {
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        assertEquals(listOf("pic-collected"), listed(CollectionFragment()) { binding.rvCollection })
    }

    @Test
    fun collectionPageRedrawsWhenTheListGifSettingChanges() {
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        val page = CollectionFragment()
        listed(page) { binding.rvCollection }
        shadowOf(Looper.getMainLooper()).idle()
        var redrawn = false
        page.binding.rvCollection.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn = true }
        })
        val settings = Robolectric.buildActivity(UniversalSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UniversalSettingActivity::class.java)).setup()
        settings.get().findViewById<View>(R.id.notification_switch).performClick()
        settings.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(redrawn)
    }

    @Test
    fun progressAndFinishedPagesSplitTheColouredPictures() {
        BoxStoreHolder.box<ColoringEntity>()!!.put(listOf("pic-half", "pic-done").map { ColoringEntity().apply { coloringId = it } })
        BoxStoreHolder.box<ColorRecord>()!!.put(listOf("pic-half" to 2, "pic-done" to 4).map { (id, filled) ->
            ColorRecord().apply { userId = UserSession.uid; coloringId = id; areaCount = 4; recordList = (1..filled).toList(); updateTime = 1 }
        })
        val inProgress = listed(ProcessFragment()) { binding.rvProcessList }
        val finished = listed(FinishedFragment()) { binding.rvFinishList }
        assertTrue(inProgress.contains("pic-half") && !inProgress.contains("pic-done"))
        assertTrue(finished.contains("pic-done") && !finished.contains("pic-half"))
    }

    @Test
    fun finishedPageReloadsAfterAColourRecordSync() {
        fun finish(id: String) {
            BoxStoreHolder.box<ColoringEntity>()!!.put(ColoringEntity().apply { coloringId = id })
            BoxStoreHolder.box<ColorRecord>()!!.put(ColorRecord().apply {
                userId = UserSession.uid; coloringId = id; areaCount = 1; recordList = listOf(1); updateTime = 1
            })
        }
        val page = FinishedFragment()
        finish("pic-first")
        assertTrue(listed(page) { binding.rvFinishList }.contains("pic-first"))
        finish("pic-synced")
        EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_COLOR_RECORD))
        assertTrue(listed(page, { "pic-synced" in it }) { binding.rvFinishList }.contains("pic-synced"))
    }
}
