/*
 * Robolectric tests of MainActivity opened on its "mywork" tab. The first stores a received
 * AchievementRecord for the current user and polls for up to 5 s until the first row of the
 * received-achievement list shows a drawable. The second reaches the GameServer's private
 * HttpServer by reflection and adds a handler so the hot-rank list returns nothing. It switches
 * the session to a new user and checks that the empty-state button on the finished and liked pages
 * moves the main pager from tab 3 to tab 0. The handler and the user ids are restored in a finally
 * block.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.sync.AchievementType
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityMainBinding
import com.ralrilor.game.pbn.settle
import com.sun.net.httpserver.HttpServer
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.main.ui.tvMyWork
import com.ralrilor.game.pbn.modules.main.ui.viewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The "my work" page: a received achievement shows its badge, found by the name "<code>_<level>". */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Test
    fun aReceivedAchievementShowsItsBadge() {
        // This class has no @BeforeClass hook, so each test starts the server itself.
        GameServer.startForApp()
        // The record is keyed to UserSession.getUid() so it belongs to the signed-in user, and it
        // has a nonzero receiveTime.
        BoxStoreHolder.box<AchievementRecord>()!!.put(AchievementRecord().apply {
            userId = UserSession.getUid(); code = AchievementType.OpenApp.value; level = 1
            completeCount = 1; targetCount = 1; achieveTargetTime = 1L; receiveTime = 2L
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "mywork")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var badge: ImageView? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (badge?.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.rcv_received_achievement)
            // The `as ImageView?` cast throws if the first row's item view is some other type.
            badge = list?.findViewHolderForAdapterPosition(0)?.itemView as ImageView?
        }
        assertNotNull(badge?.drawable)
    }

    /** With nothing finished or liked and no picture to recommend, the finished and liked pages' button opens the gallery tab. */
    @Test
    fun anEmptyPagesButtonOpensTheGallery() {
        // The value returned by startForApp is the object whose private http field is read.
        val http = GameServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(GameServer.startForApp()) as HttpServer
        // HttpServer.createContext throws if a context for the path already exists, so the finally
        // block must remove it before the test can run again in the same JVM.
        http.createContext("/drawing/clickHotRank/list") { ex -> // no picture to recommend
            val body = """{"code":1,"msg":"none"}""".toByteArray()
            // The body length is sent as a fixed content length, and closing the stream ends the
            // exchange.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // The old ids are kept so the finally block can put them back.
        val (userId, openId) = UserSession.userInfo.let { it.userId to it.openID }
        val empty = "u-empty-${System.nanoTime()}" // a new account: the stand-in holds no record synced under its openId
        UserSession.updateUserInfo { this.userId = empty; openID = empty }
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "mywork")
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // The main layout is bound from the content root's first child to reach the top tabs
            // and pager.
            val tabs = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
            // The buttons are looked up lazily because the child fragments exist only once their
            // page is shown.
            for ((page, button) in listOf<Pair<Int, () -> View?>>(
                1 to { mine.childFragmentManager.fragments.filterIsInstance<FinishedFragment>().firstOrNull()?.binding?.layoutRecommend?.layoutEmptyState },
                2 to { mine.childFragmentManager.fragments.filterIsInstance<CollectionFragment>().firstOrNull()?.binding?.layoutRecommend?.emptyAction })) {
                Thread.sleep(550) // past the tabs' click interval
                // Clicking the tab brings the main pager back to tab 3 after the previous pass
                // moved it to 0.
                tabs.tvMyWork.performClick()
                mine.binding.viewPager.currentItem = page
                settle { button()?.visibility == View.VISIBLE }
                assertEquals(3, tabs.viewPager.currentItem)
                button()!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Tab 0 is the gallery.
                assertEquals(0, tabs.viewPager.currentItem)
            }
        } finally {
            http.removeContext("/drawing/clickHotRank/list")
            UserSession.updateUserInfo { this.userId = userId; this.openID = openId }
        }
    }
}
