/*
 * Opens MainActivity against GameServer and follows its tabs, the gallery, the events and
 * community pages, the settings, a VIP restore and sign-in. open builds the activity, runs the
 * main looper and binds ActivityMainBinding to the content view's first child, and all walks
 * nested fragment managers to reach pages inside tabs. Work that returns on other threads is
 * waited for with settle, or with loops that sleep and idle the main looper until a deadline.
 * Several tests put back what they change (the signed-in account, stored records, the completed
 * filter, network info, an extra server route, VIP state) in a finally block.
 */
package com.ralrilor.game.pbn.modules.main.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.databinding.ActivityMainBinding
import com.ralrilor.game.pbn.modules.activity.daily.ui.DailyChallengeDetailActivity
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import com.ralrilor.game.pbn.modules.events.ui.CommunityFragment
import com.ralrilor.game.pbn.modules.events.ui.EventListFragment
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.matchgame.ui.MatchGameActivity
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleDetailActivity
import com.ralrilor.game.pbn.modules.events.ui.EventsFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.events.ui.StampActivity
import com.ralrilor.game.pbn.modules.home.ui.HomeFragment
import com.ralrilor.game.pbn.modules.home.ui.TagItemFragment
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.mine.ui.MineFragment
import com.ralrilor.game.pbn.modules.setting.SettingActivity
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity
import app.sync.BoxStoreHolder
import app.sync.SyncDataHelper
import app.sync.UserSession
import com.android.billingclient.api.Purchase
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.user.UserViewModel
import com.ralrilor.game.pbn.modules.user.ui.LoginEmptyActivity
import com.ralrilor.game.pbn.modules.user.ui.SyncDialog
import com.ralrilor.game.pbn.modules.user.ui.SyncSelectDialog
import com.ralrilor.game.pbn.settle
import com.sun.net.httpserver.HttpServer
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Starts GameServer once before the class's tests.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * The content view's first child is the inflated layout, so binding to it gives the same views
     * the activity uses.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityMainBinding {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun eachTabTitleOpensItsPage() {
        val binding = open()
        // Each tab title is paired with the page it must select; gallery comes last, so the pager
        // must also move back to page 0.
        listOf(binding.tvDaily to 1, binding.tvEvents to 2, binding.tvMyWork to 3, binding.tvGallery to 0).forEach { (tab, page) ->
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, binding.viewPager.currentItem)
            assertTrue(tab.isSelected)
        }
    }

    @Test
    fun theLocalMainTabExtraSelectsItsTab() {
        // The LocalMainTab extra "events" selects page 2 at start, the same page the events title
        // selects.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        assertEquals(2, open(intent).viewPager.currentItem)
    }

    @Test
    fun theMinePagesSettingButtonOpensTheSettings() {
        val binding = open()
        binding.tvMyWork.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = binding.root.context as MainActivity
        activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.ivSetting.performClick()
        // Drains every started intent: nextStartedActivity gives null when none is left, which
        // ends generateSequence, so the settings screen is found even when other screens started
        // first.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(SettingActivity::class.java.name))
    }

    /** A link or card that opens a label of the gallery, on a cold start: the label's tag is shown once the tags have come. */
    @Test
    fun aLabelCodeGivenAtStartSelectsItsTagOnceTheTagsHaveCome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("LocalMainTab", "gallery").putExtra("LabelCode", "label_flowers")
        // An account with no records on the stand-in and an unchanged uid, as on a first start: records that earlier
        // tests left there for the signed-in account, or a changed uid, make the start-up sync reload the gallery,
        // which then shows its first tag again.
        UserSession.updateUserInfo { openID = "o-label"; accessToken = "t-label" }
        UserSession.setLastUid(UserSession.uid)
        try {
            val activity = open(intent).root.context as MainActivity
            val home = all(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
            // Polls for up to 8 seconds, idling the looper between sleeps, until the gallery pager
            // has an adapter and has left page 0.
            val deadline = System.currentTimeMillis() + 8_000
            while ((home.binding.vpHome.adapter == null || home.binding.vpHome.currentItem == 0) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Four tags are expected, with the given label selecting index 1.
            assertEquals(4, home.binding.vpHome.adapter!!.count)
            assertEquals(1, home.binding.vpHome.currentItem)
            // The tags' pictures come on other threads: let them land here, not in the next test's start.
            settle { all(activity.supportFragmentManager).filterIsInstance<TagItemFragment>().all { it.adapter?.data?.isNotEmpty() == true } }
        } finally {
            // Signs out in any case, so later tests do not run as this account.
            UserSession.clearUserInfo()
        }
    }

    /**
     * Depth-first list of every fragment, each followed by the fragments of its child manager.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** "Hide coloured pictures" switched on in the settings takes a finished picture out of the gallery's tag once the settings close. */
    @Test
    fun hidingColouredPicturesInTheSettingsTakesAFinishedPictureOutOfTheGallery() {
        // The filter starts off, so the first check still sees the finished picture.
        KeyValueStore.putBoolean("completed_filter", false)
        // All 4 areas are in recordList and the userId is the current user's, so this record is
        // what the gallery binds for pic-cat.
        val record = ColorRecord().apply { userId = UserSession.getUserId(); coloringId = "pic-cat"; areaCount = 4; recordList = (1..4).toList(); updateTime = 1 }
        // the gallery binds a picture's first record: one that an earlier test's colouring screen saved would hide this one
        val earlier = BoxStoreHolder.box<ColorRecord>()!!.all.filter { it.coloringId == "pic-cat" && it.userId == record.userId }
        BoxStoreHolder.box<ColorRecord>()!!.remove(earlier)
        BoxStoreHolder.box<ColorRecord>()!!.put(record)
        try {
            val activity = open().root.context as MainActivity
            fun pictures() = all(activity.supportFragmentManager).filterIsInstance<TagItemFragment>().firstOrNull()?.adapter?.data?.filterIsInstance<ColoringEntity>()?.map { it.coloringId }
            settle { pictures() != null }
            assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), pictures())
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
            // The switch turns the hiding on; pausing and stopping the settings screen closes it,
            // after which pic-cat must leave the first tag.
            settings.get().binding.switchButton.performClick()
            settings.pause().stop()
            settle { pictures() == listOf("pic-owl", "pic-fish") }
            assertEquals(listOf("pic-owl", "pic-fish"), pictures())
        } finally {
            // Removes this record, puts back the earlier ones removed above and turns the filter
            // off again.
            BoxStoreHolder.box<ColorRecord>()!!.remove(record)
            BoxStoreHolder.box<ColorRecord>()!!.put(earlier)
            KeyValueStore.putBoolean("completed_filter", false)
        }
    }

    @Test
    fun theEventsPagesStampLinkOpensTheStamps() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        val activity = open(intent).root.context as MainActivity
        val events = all(activity.supportFragmentManager).filterIsInstance<EventListFragment>().first()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 8_000
        // tapped again (past the click interval) until the page's events have come
        while (started == null && System.currentTimeMillis() < deadline) {
            // Clicks the stamp link, runs the looper and scans every started intent for
            // StampActivity, then waits 550 ms before the next try, for up to 8 seconds.
            events.binding.textView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == StampActivity::class.java.name }
            Thread.sleep(550)
        }
        assertTrue(started != null)
    }

    /** The events page's daily rows (challenge, match game) and limited-time rows (contest, puzzle) open their screens (the page opens a row whose status is 2). */
    @Test
    fun theEventsPagesChallengeRowsOpenTheirScreens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        val activity = open(intent).root.context as MainActivity
        val events = all(activity.supportFragmentManager).filterIsInstance<EventListFragment>().first()
        // For the daily list and then the limited-time list, waits up to 8 seconds for at least
        // two rows, clicks each row shown and records the started screen's class with its
        // activityId or puzzleId; a row that starts nothing adds null.
        val opened = listOf(events.binding.recyclerView2, events.binding.recyclerView3).flatMap { list ->
            val deadline = System.currentTimeMillis() + 8_000
            while (list.childCount < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            (0 until list.childCount).map { row ->
                list.getChildAt(row).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.hasExtra("activityId") || it.hasExtra("puzzleId") }
                    ?.let { it.component?.className to (it.getStringExtra("activityId") ?: it.getStringExtra("puzzleId")) }
            }
        }
        // Two daily rows and three limited-time rows, in list order; both contests open
        // ColoringActivity.
        assertEquals(listOf(DailyChallengeDetailActivity::class.java.name to "challenge-daily", MatchGameActivity::class.java.name to "match-fruit",
            ColoringActivity::class.java.name to "contest-boat", ColoringActivity::class.java.name to "contest-owl", PuzzleDetailActivity::class.java.name to "puzzle-garden"), opened)
    }

    /** The events page's community title shows the community page, which lists the stand-in's community rows; a row's link opens its page in the app. */
    @Test
    fun theEventsPagesCommunityPageListsItsRowsAndARowOpensItsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        val activity = open(intent).root.context as MainActivity
        // text2 is the events page's community title; its click shows CommunityFragment.
        all(activity.supportFragmentManager).filterIsInstance<EventsFragment>().single().binding.text2.performClick()
        val community = all(activity.supportFragmentManager).filterIsInstance<CommunityFragment>().single()
        // Names of the adapter's BannerInfo rows, null while no BaseQuickAdapter is set.
        val rows = { (community.binding.recyclerView.adapter as? BaseQuickAdapter<*, *>)?.data?.map { (it as BannerInfo).name } }
        settle { rows() == listOf("Painters' club") }
        assertEquals(listOf("Painters' club"), rows())
        val adapter = community.binding.recyclerView.adapter as BaseQuickAdapter<*, *>
        // Calls the adapter's item click listener for row 0 directly, as a tap would; it starts a
        // VIEW intent for the row's link.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, community.binding.recyclerView, 0)
        val link = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        val app = RuntimeEnvironment.getApplication()
        // The link is given the class of the activity the package manager resolves for it, and
        // that intent is used to build SplashActivity; the application's started intents must then
        // carry the groupId artist-ann.
        Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)).setup()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.getStringExtra("groupId") == "artist-ann" })
    }

    /** Started offline, the community page's Retry tapped while still offline brings its error page back; once online, its Retry lists the rows. */
    @Test
    fun theCommunityPagesRetryThatFailsOfflineShowsItsErrorPageAgain() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // Keeps the current network info to put it back, then sets none, so the app starts
        // offline.
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
            val activity = open(intent).root.context as MainActivity
            all(activity.supportFragmentManager).filterIsInstance<EventsFragment>().single().binding.text2.performClick()
            val page = all(activity.supportFragmentManager).filterIsInstance<CommunityFragment>().single().binding
            // Waits until the activity's EventsViewModel reports LoadingFail, the state that shows
            // the error page.
            settle { ViewModelProvider(activity)[EventsViewModel::class.java].pageStateData.value == LoadState.LoadingFail }
            page.errorPage.retryButton.performClick()
            // After the offline retry the wait is for the loading page to go away; the error page
            // must then be visible again and the loading page invisible.
            settle { page.loadingPage.root.visibility != View.VISIBLE }
            assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(page.errorPage.root.visibility, page.loadingPage.root.visibility))
            connectivity.setActiveNetworkInfo(network)
            Thread.sleep(550) // past the click interval
            page.errorPage.retryButton.performClick()
            val rows = { (page.recyclerView.adapter as? BaseQuickAdapter<*, *>)?.data?.map { (it as BannerInfo).name } }
            settle { rows() == listOf("Painters' club") }
            assertEquals(listOf("Painters' club"), rows())
        } finally {
            // Puts the network back even when an assert fails, so later tests run online.
            connectivity.setActiveNetworkInfo(network)
        }
    }

    /** A subscription the store restores, verified (paid by this test's own answer to the VIP check), gives the VIP daily reward: 5 magic, no bulbs. */
    @Test
    fun aVerifiedRestoredSubscriptionGivesTheVipDailyMagic() {
        // a guest with no magic and no bulbs yet: earlier test classes leave rewards behind, and the flow may read the account back afresh
        UserSession.editUserInfo { it.magic = 0; it.point = 0 }
        // The sync count before start, to tell when the start-up sync has ended.
        val synced = SyncDataHelper.syncCountLiveData.value
        val activity = open().root.context as MainActivity
        // the start-up sync rebuilds the account from the ledger at its end: let it end before the ledger is emptied
        settle { SyncDataHelper.syncCountLiveData.value != synced }
        // Reaches the private http field of the GameServer instance that start() returns, by
        // reflection, to add a route.
        val http = GameServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(GameServer.start()) as HttpServer
        // The route answers every vipCheck with success, VIP and an expiry of Long.MAX_VALUE.
        http.createContext("/iap/android/vipCheck") { ex ->
            val body = """{"code":0,"msg":"ok","data":{"isSuccess":1,"isVip":true,"vipExpireTime":${Long.MAX_VALUE}}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        val box = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        try {
            // Empties the prop records, so the wait below sees only the VipDailyReward this
            // restore adds.
            box.removeAll()
            val before = UserSession.userInfo.magic to UserSession.userInfo.point
            // A Purchase in the store's JSON form, purchaseState 0 for the one-month product, with
            // the signature sig.
            val purchase = Purchase("""{"orderId":"o1","productId":"colortime_1_month","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"t1"}""", "sig")
            // Hands the purchase to the activity as restored subscriptions, which sends the
            // vipCheck that the route above answers.
            activity.onPurchasesRestored(mutableListOf(purchase), "subs")
            val deadline = System.currentTimeMillis() + 8_000
            // Polls for up to 8 seconds until a prop record with the VipDailyReward action exists.
            while (box.all.none { it.actionCode == PropRewardAction.VipDailyReward.actionName } && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(before.first + 5 to before.second, UserSession.userInfo.magic to UserSession.userInfo.point)
        } finally {
            // Removes the route and resets VipManager, so other tests see no VIP.
            http.removeContext("/iap/android/vipCheck")
            VipManager.reset()
        }
    }

    /** A new account's sign-in gives the login reward (the gem dialog); a returning one that chooses to sync sees the sync dialog. */
    @Test
    fun aSignInShowsTheLoginRewardOrTheSyncDialog() {
        val activity = open().root.context as MainActivity
        val shown = mutableListOf<String>() // the dialogs come and go by themselves
        // Logs each fragment attached to the activity's manager as class:tag, so dialogs that have
        // already closed still count; false leaves child managers out.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                shown.add("${f.javaClass.simpleName}:${f.tag}")
            }
        }, false)
        UserSession.updateUserInfo { openID = "o-reward"; accessToken = "t-reward" }
        try {
            UserViewModel.login(2) // the stand-in answers a new user
            settle { "SyncDialog:" in shown } // after the reward dialog closes
            // The reward dialog is attached with the tag receiveClockInReward.
            assertTrue("RewardDialogFragment:receiveClockInReward" in shown)
            // Cleared so the second half sees only the returning account's dialogs.
            shown.clear()

            // This call starts LoginEmptyActivity; its intent is taken from the application's
            // started intents and the activity is built from it.
            LoginEmptyActivity.onResult(2, false, 0)
            val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .first { it.component?.className == LoginEmptyActivity::class.java.name }
            val empty = Robolectric.buildActivity(LoginEmptyActivity::class.java, intent).setup().get()
            (empty.supportFragmentManager.findFragmentByTag("SyncSelectDialog") as SyncSelectDialog).dialog!!
                .findViewById<android.view.View>(com.ralrilor.game.pbn.R.id.tv_sync_now).performClick()
            settle { "SyncDialog:" in shown }
            assertTrue("SyncDialog:" in shown)
        } finally {
            // Signs out either way.
            UserSession.clearUserInfo()
        }
    }
}
