package com.ralrilor.game.pbn

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintHelper
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.AchievementDialog
import com.ralrilor.game.pbn.modules.achievement.ui.MyAchievementActivity
import androidx.navigation.fragment.NavHostFragment
import app.sync.BoxStoreHolder
import app.sync.FillColorViewModel
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorFinishedFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import app.sync.MatchGameViewModel
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity
import org.robolectric.shadows.ShadowNetworkInfo
import app.sync.ApiRequest
import app.sync.DownloadCallback
import app.sync.RequestBodyFactory
import app.sync.SceneApi
import app.sync.SceneDownloader
import app.sync.SceneLoadHelper
import app.sync.UserSession
import app.sync.dataOrNull
import com.ralrilor.game.pbn.modules.activity.daily.ui.DailyChallengeDetailActivity
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.ui.JourneyFillColorActivity.Launcher.startDetail
import com.ralrilor.game.pbn.modules.journey.ui.JourneySceneListActivity
import com.ralrilor.game.pbn.modules.journey.ui.JourneyStageListActivity
import kotlinx.coroutines.runBlocking
import java.time.Duration
import server.GameServer
import app.sync.DailySignInDialog
import com.ralrilor.game.pbn.databinding.ActivityMainBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.home.ui.BannerPopupActivity
import com.ralrilor.game.pbn.modules.home.ui.HomeFragment
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.main.ui.tvDaily
import com.ralrilor.game.pbn.modules.main.ui.tvEvents
import com.ralrilor.game.pbn.modules.main.ui.tvGallery
import com.ralrilor.game.pbn.modules.main.ui.tvMyWork
import com.ralrilor.game.pbn.modules.mine.ui.MineFragment
import com.ralrilor.game.pbn.modules.discovery.ui.DiscoveryFragment
import com.chad.library.adapter.base.BaseBinderAdapter
import app.sync.ColoringSection
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.modules.mine.widget.ScaleTransitionPagerTitleView
import app.sync.TeamViewModel
import com.ralrilor.game.pbn.modules.leaderboard.activity.LeaderBoardActivity
import com.ralrilor.game.pbn.modules.team.bean.TeamDataBean
import com.ralrilor.game.pbn.modules.team.ui.TeamActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamDetailActivity
import com.ralrilor.game.pbn.modules.team.ui.TeamSearchFragment
import android.os.SystemClock
import android.view.MotionEvent
import app.sync.ConfigHolder
import app.sync.MatchFailDialog
import app.sync.NicknameDialog
import app.sync.PropsDialog
import com.ralrilor.game.pbn.modules.events.ui.CommunityFragment
import com.ralrilor.game.pbn.modules.events.ui.EventsFragment
import com.ralrilor.game.pbn.modules.journey.ui.JourneyStageListFragment
import com.ralrilor.game.pbn.modules.matchgame.ui.MatchGameActivity
import com.ralrilor.game.pbn.modules.matchgame.ui.MatchPlayActivity
import com.ralrilor.game.pbn.modules.matchgame.widget.MatchCellView
import com.ralrilor.game.pbn.modules.matchgame.widget.PenguinGroupView

/**
 * Every activity of the manifest (as ActivitiesStartTest opens it) shows each view that takes a tap
 * where a user can tap it: with a size, inside the window, and with no other shown view over its centre.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivitiesLayoutTest(private val name: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun activities() = ActivitiesStartTest.activities() + screens.keys.map { arrayOf<Any>(it) }

        /**
         * Pages and dialogs that a job opens from an activity, each opened as the program opens it: the case gives the
         * root view of the window that shows it (an activity's decor view, or a dialog's).
         */
        private val screens = mapOf<String, () -> View>(
            "main screen: gallery tab" to { mainTab { tvGallery }.window.decorView },
            "main screen: daily tab" to { mainTab { tvDaily }.window.decorView },
            "main screen: events tab" to { mainTab { tvEvents }.window.decorView },
            "main screen: mine tab" to { mainTab { tvMyWork }.window.decorView },
            "mine tab: in-process page" to { minePage(0) },
            "mine tab: finished page" to { minePage(1) },
            "mine tab: liked page" to { minePage(2) },
            "mine tab: in-process page, a work in it" to { minePage(0, R.id.rv_process_list) },
            "mine tab: finished page, a work in it" to { minePage(1, R.id.rv_finish_list) },
            "mine tab: liked page, a work in it" to { minePage(2, R.id.rv_collection) },
            "discovery tab: a ranking row" to { discoveryRanking() },
            "gallery: check-in dialog" to { galleryCheckIn() },
            "gallery: promo popup" to { promoPopup() },
            "team search, a team found" to { teamPage(1).also { searchTeams(it, "Ink") }.window.decorView },
            "team create page" to { teamPage(2).window.decorView },
            "team detail, the owner's leave confirmation" to { signedIn { teamDetail(createdTeam()).also { it.binding.tvLeave.performClick() }.window.decorView } },
            "team report popup" to { signedIn { teamDetail("team-brush").binding.ivReport.performClick(); shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.rootView } },
            "leaderboard, players tab" to { Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get().also { it.binding.tvPlayer.performClick() }.window.decorView },
            "events tab's community page" to { communityPage() },
            "journey nickname dialog" to { nicknameDialog() },
            "match fail dialog" to { matchFailDialog() },
            "finished screen" to { finishedScreen().window.decorView },
            "share page of the picture" to { finishedScreen().also { shared(it, 0) }.window.decorView },
            "share page of a frame" to { finishedScreen().also { shared(it, 1) }.window.decorView },
            "piggy bank dialog" to { colouringScreen().also { it.findViewById<View>(R.id.iv_piggy).performClick() }.let(::dialogShown) },
            "login dialog" to { activity<FragmentActivity>(".modules.billing.ui.activity.SubsActivity").also { it.findViewById<View>(R.id.image_filter).performClick() }.let(::dialogShown) },
            "my achievements, an unfinished one's hint dialog" to { achievementHint() },
        )

        private val intents = mapOf<String, () -> Intent>(
            ".modules.puzzle.ui.PuzzleFillColorActivity" to { ColouringSteps.puzzleDayIntent() },
            ".modules.matchgame.ui.MatchGameActivity" to { ColouringSteps.opened { MatchGameActivity.start(it, "match-fruit", "Match game") } },
            ".modules.matchgame.ui.MatchPlayActivity" to { intent(".modules.matchgame.ui.MatchPlayActivity").putExtra("gameInfo", matchRound()).putExtra("startGameTime", System.currentTimeMillis()) },
            ".modules.setting.WebViewActivity" to { intent(".modules.setting.WebViewActivity").putExtra("url", "https://pbn.invalid/privacy").putExtra("title", "Privacy") },
            ".modules.billing.ui.activity.NewYearDiscountActivity" to { intent(".modules.billing.ui.activity.NewYearDiscountActivity").putExtra("newYearUid", "ny-2027") },
            ".notification.activity.ActivityNotifyTipActivity" to { intent(".notification.activity.ActivityNotifyTipActivity").putExtra("activityName", "Spring").putExtra("activityId", "act-spring") },
            ".notification.afternoon.WelfareCardNotifyTipActivity" to { intent(".notification.afternoon.WelfareCardNotifyTipActivity").putExtra("coloringEntity", ColoringEntity().apply { coloringId = "pbn-boat" }) },
            ".modules.puzzle.ui.PuzzleDetailActivity" to { intent(".modules.puzzle.ui.PuzzleDetailActivity").putExtra("puzzleId", "puzzle-garden").putExtra("puzzleName", "Garden puzzle") },
            ".modules.fillcolor.ui.FillColorActivity" to { ColouringSteps.galleryIntent() },
            ".modules.activity.ui.ColoringActivity" to { ColouringSteps.opened { with(ColoringActivity) { it.start("contest-boat", "Boat contest") } } },
            ".modules.activity.ui.ChallengeFillColorActivity" to { ColouringSteps.contestIntent() },
            ".modules.colormemory.ColorMemoryActivity" to { with(ColorMemoryActivity) { RuntimeEnvironment.getApplication().createIntent("http://localhost/color-time/index.html", 2026)!! } },
            ".modules.activity.daily.ui.DailyChallengeDetailActivity" to { ColouringSteps.opened { DailyChallengeDetailActivity.launch(it, "challenge-daily", "Daily challenge") } },
            ".modules.journey.ui.JourneySceneListActivity" to { ColouringSteps.opened { JourneySceneListActivity.start(it, journeyScenes()) } },
            ".modules.journey.ui.JourneyStageListActivity" to { ColouringSteps.opened { JourneyStageListActivity.start(it, journeyScenes()[0]) } },
            ".modules.journey.ui.JourneyFillColorActivity" to { ColouringSteps.opened { journeyStagePlayed(it) } },
        )

        private fun <T : Activity> activity(name: String): T {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(RuntimeEnvironment.getApplication().packageName + name) as Class<T>
            return Robolectric.buildActivity(cls, intent(name)).setup().get()
        }

        /** The dialog fragment the activity shows last, by the root view of its window. */
        private fun dialogShown(activity: FragmentActivity): View {
            shadowOf(Looper.getMainLooper()).idle()
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
        }

        /** The gallery's picture "pic-cat" opened, as a tap on its cell opens it, drawn and ready to colour. */
        private fun colouringScreen(): FillColorActivity {
            BoxStoreHolder.box<ColorRecord>()!!.removeAll() // a picture coloured by an earlier case would open finished
            FillColorActivity.currentColoring = null
            val intent = ColouringSteps.galleryIntent()
            FillColorActivity.currentColoring!!.colorRecord = null // the gallery hands on the same picture object each time, with its progress
            lateinit var activity: FillColorActivity
            val steps = ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)
            activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
            val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
            val deadline = System.currentTimeMillis() + 20_000
            while ((!model.hasColoringEntity() || model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || activity.findViewById<FillColorNumberView>(R.id.number_view)?.colorPlan == null)
                && System.currentTimeMillis() < deadline) steps.idle()
            steps.idle(300)
            return activity
        }

        /** The finished screen, reached as FillColorFinishedScreenTest reaches it: every region of "pic-cat" coloured. */
        private fun finishedScreen(): FillColorActivity {
            val activity = colouringScreen()
            with(ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)) {
                choose(2); tap(70f, 20f); tap(20f, 70f)
                choose(1); tap(20f, 20f); tap(70f, 70f)
                idle(2000)
            }
            return activity
        }

        /** The share page, opened by the finished screen's share button on the given page of its pager. */
        private fun shared(activity: FillColorActivity, page: Int) {
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
            val finished = host.childFragmentManager.fragments.filterIsInstance<FillColorFinishedFragment>().single()
            finished.binding.viewpager.currentItem = page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            finished.binding.tvThird.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        private fun intent(name: String) = RuntimeEnvironment.getApplication().let { Intent().setClassName(it, it.packageName + name) }

        /** The stand-in's match round, as the lobby loads it before it opens the play screen. */
        private fun matchRound(): ResponseMatchGameInfo {
            val model = MatchGameViewModel().apply { requestMatchInfo("match-fruit") }
            settle { model.matchInfoLiveData.value != null }
            return model.matchInfoLiveData.value!!
        }

        /**
         * The match fail dialog, as a player meets it: the first level matched away, seven cells of the second with no three
         * alike fill the box, and the revive offer is declined.
         */
        private fun matchFailDialog(): View {
            val intent = intents.getValue(".modules.matchgame.ui.MatchPlayActivity")()
            val activity = Robolectric.buildActivity(MatchPlayActivity::class.java, intent).setup().get()
            val map = activity.binding.mapView
            fun free() = (0 until map.childCount).map(map::getChildAt).filterIsInstance<MatchCellView>()
                .filter { it.isEnabled && it.isEnableAction && it.visibility == View.VISIBLE }
            fun props() = fragments(activity.supportFragmentManager).filterIsInstance<PropsDialog>().firstOrNull()
            val box = mutableListOf<Int>()
            var taps = 0
            while (props() == null && taps++ < 60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                settle { free().isNotEmpty() || props() != null }
                if (props() != null) break
                val cell = if (map.level == 1) free().maxBy { c -> box.count { it == c.cellInfo!!.type } }
                    else free().first { c -> box.count { it == c.cellInfo!!.type } < 2 }
                val type = cell.cellInfo!!.type
                box += type
                if (box.count { it == type } == 3) box.removeAll { it == type }
                val t = SystemClock.uptimeMillis()
                cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
            }
            props()!!.dialog!!.findViewById<View>(R.id.iv_close).performClick()
            settle { fragments(activity.supportFragmentManager).any { it is MatchFailDialog } }
            return fragments(activity.supportFragmentManager).filterIsInstance<MatchFailDialog>().single().dialog!!.window!!.decorView
        }

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun tappableViewsCanBeTapped() {
        screens[name]?.let { return check(it()) }
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(app.packageName + name) as Class<Activity> }.getOrNull()
        assumeTrue("$name is not in the build yet", cls != null)
        val controller = Robolectric.buildActivity(cls!!, intents[name]?.invoke() ?: Intent(app, cls)).create()
        if (name == ".modules.splash.ui.SplashActivity" && controller.get().isFinishing) {
            return assertEquals(app.packageName + ".modules.main.ui.MainActivity", shadowOf(app).nextStartedActivity?.component?.className)
        }
        assumeTrue("$name finishes at once", !controller.get().isFinishing)
        controller.start().postCreate(null).resume().visible()
        check(controller.get().window.decorView)
    }

    private fun check(decor: View) {
        var problems = emptyList<String>()
        // while problems remain, the clock moves on too: a screen may show its content after a timed loading overlay
        settle { problems = problems(decor); problems.isEmpty().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        assertEquals("$name", "", problems.joinToString("\n"))
    }

    // a view with a listener that is set not clickable takes no taps (ExoPlayer's surface); material-dialogs keeps its three
    // action buttons VISIBLE and counts one without a word as absent (its button row then has no size)
    private fun problems(decor: View): List<String> = views(decor).filter { it.isShown && it.hasOnClickListeners() && it.isClickable && !(it is DialogActionButton && it.text.isBlank()) }.mapNotNull { v ->
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2
        val y = at[1] + v.height / 2
        when {
            v.width == 0 || v.height == 0 -> "${label(v)} has no size"
            scrolledAway(v, x, y) -> null
            x !in 0 until decor.width || y !in 0 until decor.height -> "${label(v)} lies outside the window at $x,$y"
            else -> topmost(decor, x, y)?.takeUnless { isWithin(it, v) || isWithin(v, it) || inOneCrowd(it, v) || isItsFace(it, v) }?.let { "${label(v)} is covered by ${label(it)}" }
        }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The topmost shown view at a point of the window that draws something or takes taps, in drawing order. */
    private fun topmost(v: View, x: Int, y: Int): View? {
        if (!v.isShown || v.alpha == 0f || v is ConstraintHelper || !inside(v, x, y)) return null
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).sortedBy { it.z } } ?: emptyList()
        children.asReversed().firstNotNullOfOrNull { topmost(it, x, y) }?.let { return it }
        val drawsNothing = v.background == null && generateSequence<Class<*>>(v.javaClass) { it.superclass }
            .takeWhile { it != View::class.java && it != ViewGroup::class.java }.none { c -> c.declaredMethods.any { it.name == "onDraw" } }
        return v.takeUnless { drawsNothing && !v.isClickable }
    }

    /** Lies in a list or scroll view where it is out of sight, inside its row there: a user scrolls to it. */
    private fun scrolledAway(v: View, x: Int, y: Int): Boolean = generateSequence(v) { it.parent as? View }.zipWithNext()
        .any { (row, p) -> (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) && !inside(p, x, y) && inside(row, x, y) }

    private fun inside(v: View, x: Int, y: Int) = IntArray(2).also { v.getLocationInWindow(it) }.let { x - it[0] in 0 until v.width && y - it[1] in 0 until v.height }

    private fun isWithin(v: View, outer: View): Boolean = v === outer || (v.parent as? View)?.let { isWithin(it, outer) } == true

    /** PenguinGroupView lays its avatars over one another by design: one crowd counts as one view. */
    private fun inOneCrowd(cover: View, v: View) = generateSequence(cover.parent as? View) { it.parent as? View }.any { it is PenguinGroupView && isWithin(v, it) }

    /** A view that takes no taps (nor does a view of it up to one holding [v]), laid within [v]: its face, it passes taps on to [v]. */
    private fun isItsFace(cover: View, v: View) = bounds(v).contains(bounds(cover)) &&
        generateSequence(cover) { it.parent as? View }.takeWhile { !isWithin(v, it) }.none { it.isClickable || it.isLongClickable }

    private fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    private fun label(v: View) = v.javaClass.simpleName + (runCatching { "(" + v.resources.getResourceEntryName(v.id) + ")" }.getOrNull() ?: "")
}

/**
 * The journey's scenes from the stand-in, downloaded and loaded as the program does. A journey page of an earlier
 * activity may still be loading scenes on its own thread in the same folder (a scene it reads half-written makes
 * it delete the folder), so this loads again until every scene is read.
 */
private fun journeyScenes(): ArrayList<SceneInfo> {
    val response = runBlocking { ApiRequest.request(SceneApi::class.java) { fetchScenes(RequestBodyFactory.create("{}")) } }.dataOrNull()!!
    repeat(5) {
        SceneDownloader.download(response, object : DownloadCallback { override fun onSuccess() = Unit; override fun onFailure() = Unit })
        val scenes = response.mapIndexed { i, scene -> SceneLoadHelper.loadSceneInfo(UserSession.uid, i, scene) }
        if (null !in scenes) return ArrayList(scenes.filterNotNull())
        Thread.sleep(200)
    }
    error("the stand-in's scenes did not load")
}

/** The first stage's play page, as the stage pages open it (online). */
private fun journeyStagePlayed(from: Activity) {
    shadowOf(from.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val scene = journeyScenes()[0]
    val stage = scene.stageList[0]
    from.startDetail(true, stage.responseStageInfo.drawingInfo.uid, scene.index, stage)
}

/** The main screen with one tab's title tapped, once its switch has run. */
private fun mainTab(title: ActivityMainBinding.() -> View): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).title().performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    return activity
}

/** A begun, a finished and a liked picture, saved once, as colouring and liking save them. */
private val works by lazy {
    BoxStoreHolder.box<ColoringEntity>()!!.put(listOf("pic-begun", "pic-ended").map { ColoringEntity().apply { coloringId = it } })
    BoxStoreHolder.box<ColorRecord>()!!.put(listOf("pic-begun" to 1, "pic-ended" to 4).map { (id, filled) ->
        ColorRecord().apply { userId = UserSession.uid; coloringId = id; areaCount = 4; recordList = (1..filled).toList(); updateTime = 1 } })
    CollectionRecordManager.collectColoring(UserSession.uid, 2, ColoringEntity().apply { coloringId = "pic-liked" })
}

/** The Mine tab's page, its title tapped; with a list, the works saved and listed in it. */
private fun minePage(page: Int, list: Int? = null): View {
    if (list != null) works
    val activity = mainTab { tvMyWork }
    val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    (mine.binding.magicIndicator.let(::descendants).filterIsInstance<ScaleTransitionPagerTitleView>()[page]).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    if (list != null) settle { (activity.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > 0 }
    return activity.window.decorView
}

/** The Discovery tab scrolled to its first ranking row (the week's or the year's most coloured), once its pictures are listed. */
private fun discoveryRanking(): View {
    val main = mainTab { tvDaily }
    val rows = fragments(main.supportFragmentManager).filterIsInstance<DiscoveryFragment>().single().binding.rvDiscovery
    settle { (rows.adapter as BaseBinderAdapter).data.any { it is ColoringSection } }
    rows.scrollToPosition((rows.adapter as BaseBinderAdapter).data.indexOfFirst { it is ColoringSection })
    settle { descendants(rows).any { it.id == R.id.iv_tag_bg } }
    return main.window.decorView
}

/** The gallery's check-in button opens the check-in dialog. */
private fun galleryCheckIn(): View {
    val activity = mainTab { tvGallery }
    activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.ivDailyBonus.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<DailySignInDialog>().single().dialog!!.window!!.decorView
}

/** The gallery's banner marked as a popup, shown once, opens the promo popup. */
private fun promoPopup(): View {
    KeyValueStore.putLong("show_event_banner_time", 0L)
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    var popup: Intent? = null
    // the gallery opens it half a second after its banners come: the clock moves on while it is not opened
    settle { popup = popup ?: generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == BannerPopupActivity::class.java.name }; (popup != null).also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
    return Robolectric.buildActivity(BannerPopupActivity::class.java, popup!!).setup().get().window.decorView
}

private fun descendants(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())
/** The team screen opened on one of its pages (0 list, 1 search, 2 create). */
private fun teamPage(page: Int) = Robolectric.buildActivity(TeamActivity::class.java).setup().get().also { team ->
    team.binding.pager.currentItem = page
    settle { team.supportFragmentManager.fragments.any { it.isResumed && it.javaClass.simpleName == listOf("TeamListFragment", "TeamSearchFragment", "TeamCreateFragment")[page] } }
}

/** A search as a user makes it: the words, then the search icon, until the found teams are listed. */
private fun searchTeams(team: TeamActivity, words: String) {
    val search = team.supportFragmentManager.fragments.filterIsInstance<TeamSearchFragment>().single()
    search.binding.searchInput.setText(words)
    search.binding.clearImage.performClick()
    settle { (search.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
}

private fun teamDetail(uid: String) = Robolectric.buildActivity(TeamDetailActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity::class.java).putExtra("teamUid", uid)).setup().get()
    .also { screen -> settle { screen.binding.infoText.text.isNotEmpty() } }

/** A team that the player creates (the create page's request), of which the player is the owner. */
private fun createdTeam(): String {
    val model = TeamViewModel().apply { teamCreate(TeamDataBean().apply { title = "Night Owls"; description = "We colour at night" }) }
    settle { model.getCreateResultLive().value != null }
    return model.getCreateResultLive().value!!.second
}

/** Opens a screen as a signed-in player (the uid the stand-in's profile gives), who is signed out again for the cases that follow. */
private fun <T> signedIn(open: () -> T): T {
    UserSession.updateUserInfo { openID = "o-layout"; accessToken = "t-layout"; userId = "u-stand-in" }
    return try { open() } finally { UserSession.clearUserInfo() }
}

/** The hint dialog that a tap on an achievement with nothing done yet opens on the My achievements page. */
private fun achievementHint(): View {
    val activity = Robolectric.buildActivity(MyAchievementActivity::class.java).setup().get()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view_3)
    settle { (list.adapter?.itemCount ?: 0) > 0 }
    val row = (0 until list.adapter!!.itemCount).firstNotNullOf { at ->
        list.scrollToPosition(at); shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(at)!!.itemView.takeIf { it.findViewById<TextView>(R.id.tv_progress_achievement).text.startsWith("0/") }
    }
    row.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return fragments(activity.supportFragmentManager).filterIsInstance<AchievementDialog>().single().dialog!!.window!!.decorView
}

private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The events tab's community page: a tap on the events tab, then on the page's title. */
private fun communityPage(): View {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.binding.textViewTwo.performClick() // the events tab's title
    settle { fragments(main.supportFragmentManager).any { it is EventsFragment && it.isResumed } }
    fragments(main.supportFragmentManager).filterIsInstance<EventsFragment>().single().binding.text2.performClick()
    settle { fragments(main.supportFragmentManager).any { it is CommunityFragment && it.isResumed } }
    return main.window.decorView
}

/** The nickname dialog, as a new player's tap on the journey's first stage in the stage list opens it. */
private fun nicknameDialog(): View {
    KeyValueStore.putString("journey_notlogin_nickname", "")
    ConfigHolder.updateJourneyInfo { setStage(-1); setActionPoint(5) }
    val intent = ColouringSteps.opened { JourneyStageListActivity.start(it, journeyScenes()[0]) }
    val activity = Robolectric.buildActivity(JourneyStageListActivity::class.java, intent).setup().get()
    val list = fragments(activity.supportFragmentManager).filterIsInstance<JourneyStageListFragment>().single().binding.recyclerView
    settle { list.findViewHolderForAdapterPosition(0) != null }
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    settle { fragments(activity.supportFragmentManager).any { it is NicknameDialog } }
    return fragments(activity.supportFragmentManager).filterIsInstance<NicknameDialog>().single().dialog!!.window!!.decorView
}
