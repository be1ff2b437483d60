/*
 * Exercises the discovery screens under Robolectric with GameServer serving the data: the artist
 * and theme pages, the weekly ranking list, view-holder reuse in the gallery adapters, and the
 * discovery tab inside MainActivity. Pages are launched the way callers launch them: a plain
 * Activity records the Intent from a companion start extension, and the target is built from that
 * Intent. The helpers share one waiting pattern, sleeping 20 ms and idling the main looper until
 * data appears or 5 s pass. find walks the view tree for the list whose adapter has a given class.
 * Tests reset CollectionRecordManager or delete the stored records they created, because that
 * state is shared with other tests.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.BoxStoreHolder
import app.sync.ColoringSelection
import app.sync.DiscoveryType
import app.sync.EventBus2
import app.sync.GalleryAdapter
import app.sync.GemLedger
import app.sync.UserSession
import app.sync.ThemeGalleryAdapter
import app.sync.UnLockHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.databinding.ItemThemeGalleryBinding
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.discovery.adapter.ArtistAdapter
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryGalleryAdapter
import com.ralrilor.game.pbn.modules.discovery.adapter.FeatureThemeAdapter
import com.ralrilor.game.pbn.modules.discovery.adapter.FreeAlbumAdapter
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity.Companion.start
import com.ralrilor.game.pbn.modules.discovery.ui.FeatureThemeActivity.Companion.start
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.time.Duration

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

    /**
     * Depth-first search from v that returns v itself if it is a RecyclerView whose adapter is an
     * instance of kind, otherwise the first match among its children in order, or null. A
     * RecyclerView with a different adapter is still searched as a ViewGroup, which is how lists
     * nested inside the discovery rows are reached. The default kind, ThemeGalleryAdapter, is the
     * picture list on the artist and theme pages.
     */
    private fun find(v: View, kind: Class<*> = ThemeGalleryAdapter::class.java): RecyclerView? = (v as? RecyclerView)?.takeIf { kind.isInstance(it.adapter) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), kind) } }

    /** The main screen opened on the discovery tab, once the tab's page has loaded. */
    private fun discoveryTab(): Pair<MainActivity, DiscoveryFragment> {
        // The LocalMainTab extra "daily" opens MainActivity on the discovery tab, which the next
        // line checks by expecting exactly one DiscoveryFragment.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "daily")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // single() throws if the fragment manager holds no DiscoveryFragment, or more than one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        val deadline = System.currentTimeMillis() + 5_000
        // The page counts as loaded only once the day label has text and the sections list has at
        // least one row. The wait ends silently after 5 s.
        while ((page.binding.tvDay.text.isNullOrEmpty() || page.binding.rvDiscovery.adapter!!.itemCount == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity to page
    }

    /**
     * Launches type from the Intent that open records on a bare Activity, then waits up to 5 s for
     * the first ThemeGalleryAdapter in the window to hold data. While that list is not yet found,
     * the ?. chain yields null and isNullOrEmpty keeps the loop waiting.
     */
    private fun <A : Activity> opened(type: Class<A>, open: android.content.Context.() -> Unit): A {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.open()
        val intent: Intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        while ((find(activity.window.decorView)?.adapter as? ThemeGalleryAdapter)?.data.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * Returns the coloring ids in the order the page's list holds them; the !! throws if no
     * ThemeGalleryAdapter list exists.
     */
    private fun <A : Activity> picturesShown(type: Class<A>, open: android.content.Context.() -> Unit): List<String> =
        (find(opened(type, open).window.decorView)!!.adapter as ThemeGalleryAdapter).data.map { it.coloringId }

    /** Taps the card of the page's first picture; returns what the page started. */
    private fun tapFirstCard(activity: Activity): Intent? {
        val list = find(activity.window.decorView)!!
        // Lays the list out at 1080 by 4000 px so RecyclerView creates holders for the first rows;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Adapter positions count header views first, so the first picture sits at
        // headerLayoutCount; with one header that is position 1.
        val first = (list.adapter as ThemeGalleryAdapter).headerLayoutCount
        list.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<View>(R.id.card_layout).performClick()
        // Runs the click's work posted to the main looper before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun artistPageShowsTheArtistsPictures() {
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), picturesShown(ArtistActivity::class.java) { start("artist-ann") })
    }

    /** A theme served as one to subscribe to shows its subscribe button and subscriber count, and no buy bar. */
    @Test
    fun themePageShowsTheThemesPicturesAndItsSubscribeButton() {
        val activity = opened(FeatureThemeActivity::class.java) { start("theme-garden", "discovery") }
        val adapter = find(activity.window.decorView)!!.adapter as ThemeGalleryAdapter
        assertEquals(3, adapter.data.size)
        assertEquals(View.VISIBLE, adapter.headerLayout!!.findViewById<View>(R.id.subscribe_button).visibility)
        // The expected text is built from the hashtag_subscribers resource formatted with 12, the
        // count served for this theme, so the check follows the resource's wording.
        assertEquals(activity.getString(R.string.hashtag_subscribers, 12), adapter.headerLayout!!.findViewById<android.widget.TextView>(R.id.subscribe_count).text.toString())
        // isShown is false when the view or any ancestor is not visible, so a hidden buy bar also
        // fails this check.
        assertFalse(activity.findViewById<View>(R.id.buy_button).isShown)
    }

    /** A new player (the home page loaded) finds the Zoo's gem picture for sale: the buy bar's price, paid with gems (a gem record), unlocks it. */
    @Test
    fun aNewPlayerBuysTheAlbumsGemPictureFromItsBuyBar() {
        // Loads the home config first, as for a player who has passed the home page;
        // bannerLiveData turning non-null marks that request as answered.
        val home = HomeViewModel().apply { requestHomeConfig(UserSession.uid) }
        settle { home.bannerLiveData.value != null }
        // 100 coins are more than the 30 the picture costs, so the exchange below can go through.
        UserSession.editUserInfo { it.coin = 100 }
        val activity = opened(FeatureThemeActivity::class.java) { start("theme-zoo", "discovery") }
        val bar = activity.findViewById<View>(R.id.content_layout)
        // The price is read only once the buy bar has appeared.
        settle { bar.isShown }
        assertEquals("30", activity.findViewById<android.widget.TextView>(R.id.price_text).text.toString())
        activity.findViewById<View>(R.id.buy_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The buy button opens one UnlockByCoinDialog fragment; ll_exchange inside its dialog
        // confirms paying with gems.
        activity.supportFragmentManager.fragments.filterIsInstance<UnlockByCoinDialog>().single().requireDialog().findViewById<View>(R.id.ll_exchange).performClick()
        // The bar hiding marks the purchase as applied to the page.
        settle { !bar.isShown }
        // The ledger must hold an album gem record for theme-zoo of -30, which is the price the
        // bar showed.
        assertNotNull(GemLedger.findDrawingEntity(UserSession.uid, StoneAction.action_stone_album.name, "", "theme-zoo", "", -30))
        // canUnlock must now be false for pic-fish, the picture the bar sold.
        assertFalse(UnLockHelper.canUnlock((find(activity.window.decorView)!!.adapter as ThemeGalleryAdapter).data.single { it.coloringId == "pic-fish" }, UserSession.uid))
    }

    @Test
    fun artistPageOpensATappedPictureAndItsBackButtonCloses() {
        val activity = opened(ArtistActivity::class.java) { start("artist-ann") }
        assertEquals(FillColorActivity::class.java.name, tapFirstCard(activity)?.component?.className)
        // On the artist page, avatarImage acts as the back control.
        activity.binding.avatarImage.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun themePageOpensATappedPicture() {
        val activity = opened(FeatureThemeActivity::class.java) { start("theme-garden", "discovery") }
        assertEquals(FillColorActivity::class.java.name, tapFirstCard(activity)?.component?.className)
    }

    /** A long-pressed picture's collect overlay closes on its mask and collects on its button; a tapped picture opens. */
    @Test
    fun weeklyRankingOpensATappedPicture() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // with(GalleryListActivity) brings the companion's start extension into scope, so it can
        // be called on the bare Activity; the ranking type is passed by its enum name.
        with(GalleryListActivity) { from.start("weekhot", DiscoveryType.TYPE_WEEK_HOT.name, "Weekly") }
        val activity = Robolectric.buildActivity(GalleryListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = activity.binding.recyclerView
        // The star projection reads data and headerLayoutCount without naming the item type; items
        // are cast to ColoringEntity where they are used.
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The first picture's holder comes after any header views.
        val cell = list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!
        @Suppress("UNCHECKED_CAST")
        val views = (cell as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder).binding
        val picture = (adapter.data[0] as ColoringEntity).coloringId
        // Clears collect state left by earlier tests, so collectIndex starts from a known value.
        CollectionRecordManager.reset()
        cell.itemView.performLongClick()
        // A tap on the mask closes the overlay without collecting, which leaves collectIndex at
        // -1.
        views.backgroundView.performClick()
        assertEquals(-1, CollectionRecordManager.collectIndex)
        cell.itemView.performLongClick()
        // A second long press reopens the overlay, and its button collects the picture.
        views.ellipseView.performClick()
        settle { CollectionRecordManager.collectedStates[picture] == true }
        assertEquals(true, CollectionRecordManager.collectedStates[picture])
        CollectionRecordManager.collectedStates.remove(picture) // the collection pages' tests expect their own pictures only
        // Also deletes the stored collection records for this picture, so neither the in-memory
        // map nor the box keeps it for later tests.
        BoxStoreHolder.box<CollectionRecord>()!!.let { box -> box.remove(box.all.filter { it.actionUid == picture }) }
        CollectionRecordManager.reset()
        // With the overlay closed, a plain tap must open the picture for colouring.
        cell.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A ranking cell reused while its collect animation still runs shows its new picture in full, not faded out. */
    @Test
    fun aRankingCellReusedDuringItsCollectAnimationStaysOpaque() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        // A list that is never attached to a window, holding two pictures: one holder is bound to
        // pic-a, then rebound to pic-b while the first picture's animation is still pending.
        val adapter = GalleryAdapter()
        list.adapter = adapter
        adapter.setList(listOf(ColoringEntity().apply { coloringId = "pic-a" }, ColoringEntity().apply { coloringId = "pic-b" }))
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder
        adapter.bindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(4)) // the collect animation of the first picture
        adapter.bindViewHolder(holder, 1)
        // idleFor moves the main looper's clock 2 s ahead and runs everything scheduled in that
        // time. A fade still attached to the reused view would have lowered its alpha by then, so
        // imageOne must end at exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1f, holder.binding.imageOne.alpha)
    }

    /** A ranking cell long-pressed again while its collect animation still runs keeps the collect position that long press set. */
    @Test
    fun aRankingCellLongPressedDuringItsCollectAnimationKeepsItsCollectPosition() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = GalleryAdapter()
        list.adapter = adapter
        adapter.setList(listOf(ColoringEntity().apply { coloringId = "pic-a" }))
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder
        // Order matters: payload 4 starts the animation, setCollectPosition records position 0 as
        // a long press does, and payload 0 rebinds. collectIndex must survive that rebind and stay
        // at 0.
        adapter.bindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(4)) // the collect animation
        CollectionRecordManager.setCollectPosition(0, holder.itemView, "GalleryListActivity") // the long press, as GalleryListActivity records it
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(0)) // and the rebind it asked for
        assertEquals(0, CollectionRecordManager.collectIndex)
        // Clears the recorded position so it does not reach later tests.
        CollectionRecordManager.reset()
    }

    /** A theme cell long-pressed again while its collect animation still runs keeps the collect position that long press set. */
    @Test
    fun aThemeCellLongPressedDuringItsCollectAnimationKeepsItsCollectPosition() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(ContextThemeWrapper(host, R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(host)
        val adapter = ThemeGalleryAdapter()
        list.adapter = adapter
        adapter.setList(listOf(ColoringEntity().apply { coloringId = "pic-a" }))
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0)) as BaseBindingQuickAdapter<ColoringEntity, ItemThemeGalleryBinding>.BindingQuickHolder
        // Repeats the ranking check on ThemeGalleryAdapter with its own binding, recording the
        // position under the FeatureThemeActivity name.
        adapter.bindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(4)) // the collect animation
        CollectionRecordManager.setCollectPosition(0, holder.itemView, "FeatureThemeActivity") // the long press, as FeatureThemeActivity records it
        adapter.onBindViewHolder(holder, 0, mutableListOf<Any>(0)) // and the rebind it asked for
        assertEquals(0, CollectionRecordManager.collectIndex)
        CollectionRecordManager.reset()
    }

    /** The discovery tab's daily card offers today's reward (free pictures too) only once today's picture is coloured in full. */
    @Test
    fun dailyCardOffersTheRewardOnlyForAFinishedPicture() {
        // Only the loaded page is needed here, hence .second.
        val page = discoveryTab().second
        // Removing every stored PropsEntity means no daily reward prop exists yet, which the final
        // wait relies on.
        BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java).removeAll()
        // Posts a ColoringSelection for pic-rose with filled of its 3 areas recorded: recordList
        // is 1..filled, so coloured(1) gives [1] and coloured(3) gives [1, 2, 3], every area.
        fun coloured(filled: Int) = EventBus2.post(ColoringSelection(ColoringEntity().apply {
            coloringId = "pic-rose"
            colorRecord = ColorRecord().apply { recordList = (1..filled).toList(); areaCount = 3 }
        }))
        // The pick button's tag shows the outcome: 1 of 3 areas must leave it not "received",
        // while 3 of 3 must set it.
        coloured(1)
        assertNotEquals("received", page.binding.tvPick.tag)
        coloured(3)
        assertEquals("received", page.binding.tvPick.tag)
        page.binding.tvPick.performClick()
        // The tap grants the reward in the background; this polls PropsRepository for up to 5 s
        // until a daily reward prop for pic-rose exists for this user.
        val deadline = System.currentTimeMillis() + 5_000
        while (PropsRepository.findDailyRewardProp("pic-rose", UserSession.uid) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(PropsRepository.findDailyRewardProp("pic-rose", UserSession.uid))
    }

    /** The discovery tab shows its sections' rows: a tap on the artist's card opens the artist's page. */
    @Test
    fun discoveryTabRowsOpenTheirPages() {
        // Destructured: the activity to read started Intents from, and the page whose rows are
        // searched.
        val (activity, page) = discoveryTab()
        val rows = page.binding.rvDiscovery
        // A 20 000 px tall layout lets the outer list bind every section row, so nested lists such
        // as the artists' exist to be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20_000)
        val artists = find(rows, ArtistAdapter::class.java)!!
        // The nested artist list is laid out on its own as well, so that its first holder exists.
        artists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        artists.layout(0, 0, 1080, 2000)
        artists.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_artist_bg).performClick()
        // The tap may start other activities first: the sequence drains nextStartedActivity until
        // it finds ArtistActivity, and it yields null once no Intent is left.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ArtistActivity::class.java.name }
        assertEquals("artist-ann", opened?.getStringExtra("groupId"))
    }

    /** The tab's album cards (Garden, Zoo: price 0, no discount) show no price or discount words. */
    @Test
    fun albumCardsWithoutPriceShowNoPriceOrDiscount() {
        val rows = discoveryTab().second.binding.rvDiscovery
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20_000)
        // getChildAt(0) takes the first laid-out card of each nested list: Garden in the feature
        // list and Zoo in the free-album list.
        val garden = find(rows, FeatureThemeAdapter::class.java)!!.getChildAt(0)
        val zoo = find(rows, FreeAlbumAdapter::class.java)!!.getChildAt(0)
        // Keeps whichever of the four price and discount views are shown; comparing with an empty
        // list makes a failure name the views that showed.
        val shown = listOf(garden.findViewById<View>(R.id.tv_get_stones), garden.findViewById(R.id.tv_save_stones),
            zoo.findViewById(R.id.tvDiamond), zoo.findViewById(R.id.tvDiscount)).filter { it.isShown }
        assertEquals(emptyList<View>(), shown)
    }

    /** The tab's ranking row shows each picture in its card, and a tap on the picture opens it. */
    @Test
    fun rankingRowsPictureFillsItsCardAndATapOnItOpensIt() {
        val (activity, page) = discoveryTab()
        val rows = page.binding.rvDiscovery
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 20_000)
        val cell = find(rows, DiscoveryGalleryAdapter::class.java)!!.getChildAt(0)
        val card = cell.findViewById<View>(R.id.iv_tag_bg)
        val picture = cell.findViewById<View>(R.id.iv_canvas)
        // Equal left, top, width and height means the picture fills its card exactly.
        assertEquals(listOf(card.left, card.top, card.width, card.height), listOf(picture.left, picture.top, picture.width, picture.height))
        // The tap lands at the picture's centre: for left 0 and right 300, x is 150.
        val x = (picture.left + picture.right) / 2f
        val y = (picture.top + picture.bottom) / 2f
        // A down and then an up at the same point, dispatched through the cell, is a tap that
        // takes the real touch path rather than performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        var opened: Intent? = null
        // Drains the started Intents until one is for FillColorActivity; settle is given that
        // search as its condition.
        settle { opened = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == FillColorActivity::class.java.name }; opened != null }
        assertNotNull(opened)
        // The check reads FillColorActivity's companion field, which the tap set to the picture it
        // opened.
        assertEquals("pic-owl", FillColorActivity.currentColoring?.coloringId) // the week's first picture
    }
}
