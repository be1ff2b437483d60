package com.ralrilor.game.pbn.modules.home

import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.home.ui.TagFragmentPagerAdapter
import com.ralrilor.game.pbn.modules.home.ui.TagItemFragment
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** A gallery tag's picture grid, as the home pager makes it from the stand-in's home page. */
@RunWith(RobolectricTestRunner::class)
class TagItemFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    private fun openFirstTag(): Pair<HomeViewModel, TagItemFragment> = openTag(0)

    private fun openTag(index: Int): Pair<HomeViewModel, TagItemFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
        viewModel.requestHomeConfig(UserSession.getUserId())
        settle { viewModel.allPageDataFlow.value.isNotEmpty() }
        val tags = viewModel.allPageDataFlow.value.values.toList()
        val fragment = TagFragmentPagerAdapter(activity.supportFragmentManager, tags).getItem(index) as TagItemFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel to fragment
    }

    /** Long-pressing a picture shows its collect overlay: a tap on the mask closes it, a tap at the button's centre (above the cell-wide mask) collects the picture. */
    @Test
    fun theLongPressOverlayClosesOnItsMaskAndCollectsOnItsButton() {
        CollectionRecordManager.reset()
        CollectionRecordManager.collectedStates.remove("pic-cat")
        val list = openFirstTag().second.binding.rvTagList
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // position 0 is the tag's contest card, then the pictures
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals("pic-cat", (adapter.data[1] as ColoringEntity).coloringId)
        val cell = list.findViewHolderForAdapterPosition(1)!!
        @Suppress("UNCHECKED_CAST")
        val views = (cell as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder).binding

        // a finger's tap on a view of the laid-out list (at its centre, or high on it), as the list dispatches it
        fun tap(view: android.view.View, down: Float = 0.5f) {
            // the next frames redraw the changed cell (the list posts its updates to the frame)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            val at = android.graphics.Rect(0, 0, view.width, view.height).also { list.offsetDescendantRectToMyCoords(view, it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.top + at.height() * down, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        cell.itemView.performLongClick()
        assertEquals(1, CollectionRecordManager.collectIndex)
        tap(views.backgroundView, down = 0.15f)
        assertEquals(-1, CollectionRecordManager.collectIndex)

        cell.itemView.performLongClick()
        tap(views.ellipseView)
        settle { CollectionRecordManager.collectedStates["pic-cat"] == true }
        assertTrue(CollectionRecordManager.collectedStates["pic-cat"] == true)
        assertTrue(BoxStoreHolder.box<CollectionRecord>()!!.all.any { it.actionUid == "pic-cat" })
        // the collection pages' tests expect their own pictures only
        CollectionRecordManager.collectedStates.remove("pic-cat")
        BoxStoreHolder.box<CollectionRecord>()!!.let { box -> box.remove(box.all.filter { it.actionUid == "pic-cat" }) }
        CollectionRecordManager.reset()
    }

    /** A tag whose pictures have all come offers no more (no load-more footer) after the next tag loads a page too. */
    @Test
    fun anotherTagsNextPageLeavesThisTagsEnd() {
        val (viewModel, fragment) = openFirstTag()
        assertFalse(fragment.adapter.loadMoreModule.isEnableLoadMore)
        // the next tag as it stands when its first page said more were to come
        val next = viewModel.allPageDataFlow.value[1]!!
        next.pageInfo.pageToken = "0"
        viewModel.loadMoreData(1, UserSession.uid)
        settle { next.pageInfo.pageToken == HomeViewModel.END }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeViewModel.END, next.pageInfo.pageToken)
        assertFalse(fragment.adapter.loadMoreModule.isEnableLoadMore)
    }

    /** A tag served in two pages (Places) loads the second when its list asks for more, and then offers no more. */
    @Test
    fun aTagInTwoPagesLoadsTheSecondOnLoadMore() {
        val fragment = openTag(2).second
        fun pictures() = fragment.adapter.data.filterIsInstance<ColoringEntity>().map { it.coloringId }
        assertEquals(listOf("pic-house", "pic-boat"), pictures().take(2))
        // a laid-out list whose footer shows asks for the next page itself; else ask as a scroll would
        if (pictures().size == 2) fragment.adapter.loadMoreModule.loadMoreToLoading()
        settle { pictures().size == 3 }
        assertEquals(listOf("pic-house", "pic-boat", "pic-town"), pictures())
        assertFalse(fragment.adapter.loadMoreModule.isEnableLoadMore)
    }
}
