/*
 * Robolectric tests for the mine tab's collection, in-progress and finished fragments, run against
 * GameServer and the shared object box store. Each test seeds data through
 * CollectionRecordManager.collectColoring or saveProgress, and then shown attaches a page to a
 * throwaway FragmentActivity. shown then polls the main looper until the page's adapter lists what
 * the test expects, and tapFirst and the overlay test lay the list out at a fixed size so that
 * cells exist before they are clicked. All tests share one store, UserSession and
 * CollectionRecordManager. Tests that switch the user id or collect extra pictures undo that in
 * finally blocks, so the exact-list assertions elsewhere still hold.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.ActionDialog
import app.sync.BoxStoreHolder
import app.sync.CollectionViewModel
import app.sync.ColoringGalleryAdapter
import app.sync.EventBus2
import app.sync.HomeGalleryAdapter
import app.sync.ProgressDialogFragment
import app.sync.RecordType
import app.sync.StageState
import app.sync.StateEvent
import app.sync.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.setting.UniversalSettingActivity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The mine tab's pages list the user's pictures: collected, in progress, finished. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp() // the empty pages' recommended pictures come from the server
        }
    }

    /**
     * Attaches the page unless it is already added, then polls every 20 ms until until(ids) is
     * true or 5 seconds pass. It returns the adapter either way, so a timeout shows up as a failed
     * assertion in the caller. list is an extension lambda that picks the page's RecyclerView from
     * its binding. It is called only after attaching, because the binding exists only from then
     * on. Every adapter item is cast to ColoringEntity.
     */
    private fun <F : Fragment> shown(page: F, until: (List<String>) -> Boolean = { it.isNotEmpty() }, list: F.() -> RecyclerView): BaseQuickAdapter<*, *> {
        // Skipping the attach lets a test call shown or listed again on the same page, for example
        // after posting an event, and watch that instance reload.
        if (!page.isAdded) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow runs the transaction at once, so the page's view and binding exist before
            // list() reads them.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
        val adapter = page.list().adapter as BaseQuickAdapter<*, *>
        val deadline = System.currentTimeMillis() + 5_000
        while (!until(adapter.data.map { (it as ColoringEntity).coloringId }) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // The sleep gives background loads time to run, and idle then runs the main-thread
            // work they posted, such as LiveData updates, so the adapter's data can change between
            // checks.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return adapter
    }

    /**
     * The same wait as shown, reduced to the coloring ids in adapter order.
     */
    private fun <F : Fragment> listed(page: F, until: (List<String>) -> Boolean = { it.isNotEmpty() }, list: F.() -> RecyclerView): List<String> =
        shown(page, until, list).data.map { (it as ColoringEntity).coloringId }

    /** Taps the first picture of the page's list. */
    private fun <F : Fragment> tapFirst(page: F, list: F.() -> RecyclerView): FragmentActivity {
        val adapter = shown(page, list = list)
        val view = page.list()
        // Measuring and laying the list out by hand at 1080 by 4000 px makes it bind holders for
        // its first rows. Without this, findViewHolderForAdapterPosition finds none and the !!
        // below throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        // Adapter positions count header views, so the first picture sits at headerLayoutCount;
        // with one header it is position 1.
        view.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.performClick()
        // Runs what the click posted, such as an activity start or a dialog, before the caller
        // looks at the host.
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireActivity()
    }

    /**
     * Stores each picture as a ColoringEntity and a ColorRecord of the current user, with
     * areaCount 4 and recordList 1..filled. For example, "pic-half" to 2 gets [1, 2] and
     * "pic-done" to 4 gets [1, 2, 3, 4]; a count of 0 gives an empty list, since 1..0 is empty.
     */
    private fun saveProgress(vararg pictures: Pair<String, Int>) {
        BoxStoreHolder.box<ColoringEntity>()!!.put(pictures.map { (id, _) -> ColoringEntity().apply { coloringId = id } })
        BoxStoreHolder.box<ColorRecord>()!!.put(pictures.map { (id, filled) ->
            ColorRecord().apply { userId = UserSession.uid; coloringId = id; areaCount = 4; recordList = (1..filled).toList(); updateTime = 1 }
        })
    }

    @Test
    fun collectionPageListsTheCollectedPictures() {
        // The test asserts this exact one-item list, so any picture left collected for this user
        // by another test would break it; the finally blocks below remove theirs.
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        assertEquals(listOf("pic-collected"), listed(CollectionFragment()) { binding.rvCollection })
    }

    @Test
    fun collectionPageRedrawsWhenTheListGifSettingChanges() {
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        val page = CollectionFragment()
        // Waits for the first load, then idles again so that notifications from that load are
        // spent before the observer is registered.
        listed(page) { binding.rvCollection }
        shadowOf(Looper.getMainLooper()).idle()
        var redrawn = false
        // onChanged fires for notifyDataSetChanged only; range notifications call the other
        // observer callbacks and would leave redrawn false.
        page.binding.rvCollection.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn = true }
        })
        val settings = Robolectric.buildActivity(UniversalSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UniversalSettingActivity::class.java)).setup()
        // The click goes to the switch with id notification_switch on the real settings screen.
        settings.get().findViewById<View>(R.id.notification_switch).performClick()
        // The settings screen is taken through its whole teardown before idling, so the redraw may
        // come from the click or from that teardown; the assertion accepts either.
        settings.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(redrawn)
    }

    @Test
    fun progressAndFinishedPagesSplitTheColouredPictures() {
        saveProgress("pic-half" to 2, "pic-done" to 4)
        val inProgress = listed(ProcessFragment()) { binding.rvProcessList }
        val finished = listed(FinishedFragment()) { binding.rvFinishList }
        // contains is used rather than equality because pictures saved by other tests stay in the
        // store; only the split between the pages is checked.
        assertTrue(inProgress.contains("pic-half") && !inProgress.contains("pic-done"))
        assertTrue(finished.contains("pic-done") && !finished.contains("pic-half"))
    }

    @Test
    fun tappingACollectedOrFinishedPictureOpensItsColouring() {
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-collected" })
        // With all 4 of 4 areas filled, this picture belongs on the finished page.
        saveProgress("pic-ended" to 4)
        val liked = tapFirst(CollectionFragment()) { binding.rvCollection }
        // nextStartedActivity pops the intent that the click started; if nothing started it is
        // null and the assertion fails.
        assertEquals(FillColorActivity::class.java.name, shadowOf(liked).nextStartedActivity?.component?.className)
        Thread.sleep(650) // past the unlock's double-tap guard
        val ended = tapFirst(FinishedFragment()) { binding.rvFinishList }
        assertEquals(FillColorActivity::class.java.name, shadowOf(ended).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappingAPictureInProgressOffersItsActions() {
        // One of four areas filled keeps the picture in progress.
        saveProgress("pic-begun" to 1)
        val activity = tapFirst(ProcessFragment()) { binding.rvProcessList }
        // singleOrNull gives null for no dialog and for more than one, so both fail.
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().singleOrNull())
    }

    /** Its actions closed with no choice made (back, or a tap outside them): the spinner shown under them closes too. */
    @Test
    fun closingThePicturesActionsClosesTheSpinnerUnderThem() {
        saveProgress("pic-begun" to 1)
        val activity = tapFirst(ProcessFragment()) { binding.rvProcessList }
        // cancel is the path that back and an outside tap take, which runs the dialog's cancel
        // listener; dismiss would not.
        activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single().dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ProgressDialogFragment })
    }

    /** A long-pressed picture's collect overlay on the in-progress and liked pages, and on the recommended pictures of an empty page, closes on its mask; its button changes the picture's collection state. */
    @Test
    fun theLongPressOverlayClosesOnItsMaskAndTogglesOnItsButton() {
        // The user id is saved so the finally block can restore it for later tests.
        val user = UserSession.mUserInfo.userId
        UserSession.mUserInfo.userId = "user-overlay" // a new user, whose finished page is empty whatever the other tests stored
        saveProgress("pic-begun" to 1)
        CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-liked" })
        // Collects every picture id this test touches so the finally block can remove them.
        val pictures = mutableSetOf<String>()
        try {
            val empty = FinishedFragment() // its recommended list gets its adapter with its pictures
            // Each entry pairs a page with a getter for its list. The getters are lambdas because
            // binding exists only once shown has attached the page. For the empty finished page,
            // the getter returns the recommended list and hands settle the check that its adapter
            // is set.
            for (page in listOf(ProcessFragment().let { p -> p to { p.binding.rvProcessList } }, CollectionFragment().let { p -> p to { p.binding.rvCollection } }, empty to { empty.binding.layoutRecommend.rvRecommend.also { r -> settle { r.adapter != null } } })) {
                val list = page.second
                // The trailing lambda is the list getter, so the default until is used: wait for
                // any picture.
                val adapter = shown(page.first) { list() }
                list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                list().layout(0, 0, 1080, 4000)
                val picture = (adapter.data[0] as ColoringEntity).coloringId.also { pictures += it }
                // This is the first picture's holder, past any header rows; it exists only because
                // of the layout above.
                val cell = list().findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!
                @Suppress("UNCHECKED_CAST")
                val views = (cell as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder).binding
                // Clears the manager state left by the previous page of the loop before this
                // cell's long press.
                CollectionRecordManager.reset()
                cell.itemView.performLongClick()
                // backgroundView is the overlay's mask; tapping it must close the overlay without
                // recording a collect position.
                views.backgroundView.performClick()
                assertEquals(-1, CollectionRecordManager.collectIndex)
                // A picture missing from collectedStates counts as not collected.
                val before = CollectionRecordManager.collectedStates[picture] == true
                cell.itemView.performLongClick()
                views.ellipseView.performClick()
                // settle is handed the check that the state flipped, because the toggle may land
                // after the click returns.
                settle { (CollectionRecordManager.collectedStates[picture] == true) != before }
                assertEquals(!before, CollectionRecordManager.collectedStates[picture] == true)
            }
        } finally { // the other tests expect their own collected pictures only
            // "pic-liked" is added because it was collected above but is not necessarily the first
            // cell of the liked page.
            pictures.add("pic-liked")
            pictures.forEach { CollectionRecordManager.collectedStates.remove(it) }
            // Removes CollectionRecord rows whose actionUid is any touched picture, whatever their
            // user.
            BoxStoreHolder.box<CollectionRecord>()!!.let { box -> box.remove(box.all.filter { it.actionUid in pictures }) }
            CollectionRecordManager.reset()
            UserSession.mUserInfo.userId = user
        }
    }

    /** The collect position that a long press on a cell records while its collect animation still runs, once the page's rebind has run. */
    private fun collectIndexAfterALongPressDuringTheCollectAnimation(adapter: BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>, page: String): Int {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme wrapper gives the item layouts the app theme's attributes when the holder
        // inflates them.
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = adapter
        adapter.setList(listOf(ColoringEntity().apply { coloringId = "pic-a" }))
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder
        adapter.bindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(4)) // the collect animation
        CollectionRecordManager.setCollectPosition(0, holder.itemView, page) // the long press, as the page records it
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(0)) // and the rebind it asked for
        // Resets the manager after reading, so that later tests start without this collect
        // position.
        return CollectionRecordManager.collectIndex.also { CollectionRecordManager.reset() }
    }

    /** A liked cell long-pressed again while its collect animation still runs keeps the collect position that long press set. */
    @Test
    fun aLikedCellLongPressedDuringItsCollectAnimationKeepsItsCollectPosition() {
        // 0 is the position of the only item bound by the helper.
        assertEquals(0, collectIndexAfterALongPressDuringTheCollectAnimation(HomeGalleryAdapter(), "CollectionFragment"))
    }

    /** A cell in progress long-pressed again while its collect animation still runs keeps the collect position that long press set. */
    @Test
    fun aCellInProgressLongPressedDuringItsCollectAnimationKeepsItsCollectPosition() {
        assertEquals(0, collectIndexAfterALongPressDuringTheCollectAnimation(ColoringGalleryAdapter(), "ProcessFragment"))
    }

    /** A like made while the liked page exists and another page is shown (the pager leaves it started) is listed once the liked page is shown. */
    @Test
    fun aLikeMadeWhileTheLikedPageIsHiddenIsListedWhenItIsShown() {
        val user = UserSession.mUserInfo.userId
        UserSession.mUserInfo.userId = "user-hidden-like" // a new user, whose liked page is empty
        try {
            val page = CollectionFragment()
            // The new user's liked page is empty, so the wait is on the recommended list's data;
            // settle is handed the check that that list has its adapter.
            shown(page) { binding.layoutRecommend.rvRecommend.also { r -> settle { r.adapter != null } } }
            // The throwaway activity's fragment manager that shown attached the page to.
            val pages = page.parentFragmentManager
            // Caps the page at STARTED, as a pager does for an off-screen page, so the like below
            // arrives while the page is not resumed.
            pages.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
            // The like is made through CollectionViewModel.changeCollection, outside any page.
            val likes = CollectionViewModel().apply { changeCollection(UserSession.uid, 0, ColoringEntity().apply { coloringId = "pic-liked-elsewhere" }) }
            settle { CollectionRecordManager.collectedStates["pic-liked-elsewhere"] == true && !likes.changing.get() } // liked, its event posted
            // Delivers main-thread work posted by the like while the page is still only started.
            shadowOf(Looper.getMainLooper()).idle()
            pages.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
            // listed reuses the page already added and only waits for its list.
            assertEquals(listOf("pic-liked-elsewhere"), listed(page) { binding.rvCollection })
        } finally { // the other tests expect their own collected pictures only
            CollectionRecordManager.collectedStates.remove("pic-liked-elsewhere")
            BoxStoreHolder.box<CollectionRecord>()!!.let { box -> box.remove(box.all.filter { it.actionUid == "pic-liked-elsewhere" }) }
            UserSession.mUserInfo.userId = user
        }
    }

    @Test
    fun finishedPageReloadsAfterAColourRecordSync() {
        val page = FinishedFragment()
        // pic-first is saved before the page is attached, so the first load includes it.
        saveProgress("pic-first" to 4)
        assertTrue(listed(page) { binding.rvFinishList }.contains("pic-first"))
        // Saved after the page has loaded, so only a reload can bring it in.
        saveProgress("pic-synced" to 4)
        EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_COLOR_RECORD))
        // A custom until is needed: the default would pass at once, since the list already holds
        // pic-first.
        assertTrue(listed(page, { "pic-synced" in it }) { binding.rvFinishList }.contains("pic-synced"))
    }
}
