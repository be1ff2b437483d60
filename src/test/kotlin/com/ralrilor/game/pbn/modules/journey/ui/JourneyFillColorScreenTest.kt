/*
 * Opens JourneyFillColorActivity from a plain activity through the startDetail launcher, and waits
 * until the picture has downloaded and has a colour plan. It then drives the screen with
 * ColouringSteps: choosing numbers, tapping points, pressing back and using the pause menu's
 * buttons. Each test calls open first. The screen, the activity, and the model, picture and
 * progress getters all read what open sets, so none may be used before it. The tests check the
 * fill history and percent text, the quit, restart and pause dialogs under the nav host, the
 * bulb's tip popup, and the finished and well-done pages after every region is filled.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Transformation
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.sync.AudioPlayerViewModel
import app.sync.ConfigHolder
import app.sync.FeedbackSettings
import app.sync.FillColorViewModel
import app.sync.StageRecordRepository
import app.sync.UserSession
import app.sync.WelldoneDialogFragment
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.dialog.PauseDialog
import com.ralrilor.game.pbn.modules.journey.dialog.ReminderDialog
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo
import com.ralrilor.game.pbn.modules.journey.ui.JourneyFillColorActivity.Launcher.startDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.ralrilor.game.pbn.db.KeyValueStore
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import server.GameServer

/**
 * A journey stage's colouring screen as the stage pages open it (JourneyFillColorActivity's
 * launcher, straight to the play page), on the stand-in's four-quarter pictures: number 1 on the
 * top-left and bottom-right quarters, number 2 on the other two. One picture per test, as progress
 * is kept.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyFillColorScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Kept as the controller rather than only the activity, so a test can pause, stop, start and
     * resume the screen later.
     */
    private lateinit var screen: ActivityController<JourneyFillColorActivity>
    private lateinit var activity: JourneyFillColorActivity
    /**
     * Getters, not stored values: each read looks up the view model or view on the current
     * activity, which exists only after open.
     */
    private val model get() = ViewModelProvider(activity)[FillColorViewModel::class.java]
    private val picture get() = activity.findViewById<FillColorNumberView>(R.id.number_view)!!
    private val progress get() = activity.findViewById<TextView>(R.id.percent_text).text.toString()

    /**
     * The lambda defers reading activity until a step runs, because the lateinit is still unset
     * when this field is built.
     */
    private val steps = ColouringSteps({ activity }, R.id.number_view)
    private fun idle(ms: Long = 50) = steps.idle(ms)

    private fun open(pictureId: String, photoTitle: String = "") {
        val stage = SceneStageInfo(1, Point()).apply {
            sceneTitle = "Meadow"
            responseStageInfo.photoTitle = photoTitle
            // Limits are in milliseconds: 120 000 (2 min) for three stars, 300 000 for two and 600
            // 000 for one. Filling every region right after open stays under 2 min, which gives
            // the three stars checked later.
            responseStageInfo.rewardStandard = ResponseRewardStandardInfo().apply {
                oneStarLimit = 600_000; twoStarLimit = 300_000; threeStarLimit = 120_000
            }
        }
        val app = RuntimeEnvironment.getApplication()
        // Sets a connected Wi-Fi network before the launcher runs. If nothing starts, the
        // assertion below quotes the latest toast.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // the stage pages start it from their own activity
        val stagePage = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        stagePage.startDetail(true, pictureId, 0, stage)
        val intent = shadowOf(stagePage).nextStartedActivity
        assertNotNull("the launcher started nothing (toast: ${ShadowToast.getTextOfLatestToast()})", intent)
        // Replaying the launcher's intent gives the screen exactly the extras startDetail put in
        // it.
        screen = Robolectric.buildActivity(JourneyFillColorActivity::class.java, intent).setup()
        activity = screen.get()
        // Waits up to 20 s for the download to reach STATE_SUCCESS and for the number view's
        // colorPlan to be set. The assertion turns a timeout into a clear failure, and idle(300)
        // lets the first frames settle.
        val deadline = System.currentTimeMillis() + 20_000
        while ((model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || activity.findViewById<FillColorNumberView>(R.id.number_view)?.colorPlan == null)
            && System.currentTimeMillis() < deadline) {
            idle()
        }
        assertEquals(DownloadInfo.STATE_SUCCESS, model.downloadInfo.state)
        idle(300)
    }

    @Test
    fun tappingARegionOfTheChosenNumberFillsItAndRaisesTheProgress() {
        open("pic-owl")
        steps.choose(2)
        // The point lies in a region of number 2, so fillHistory holds just that number.
        steps.tap(70f, 20f)
        assertEquals(listOf(2), picture.fillHistory)
        // one of the picture's five regions
        assertEquals("20%", progress)
    }

    @Test
    fun theQuitDialogsBackStaysAndItsQuitLeaves() {
        open("pic-owl")
        // Each press goes back through the dispatcher, finds the single NavHostFragment, and
        // clicks a button on the newest ReminderDialog inside it. last() picks the dialog this
        // press opened if an earlier one is still in the manager.
        fun press(button: Int) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle(300)
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            val dialog = host.childFragmentManager.fragments.filterIsInstance<ReminderDialog>().last()
            dialog.dialog!!.findViewById<View>(button).performClick()
            idle(300)
        }
        press(R.id.btn_back)
        // btn_back dismisses the dialog and keeps the screen open; only btn_quit below finishes
        // it.
        assertEquals(false, activity.isFinishing)
        press(R.id.btn_quit)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun theRestartDialogsNewGameSpendsALifeAndOpensTheStageAgain() {
        // Lives start full, so the spend can be checked as the maximum minus one.
        ConfigHolder.updateJourneyInfo { setActionPoint(getActionMax()) }
        open("pic-owl")
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // configImage brings up the PauseDialog; its iv_restart then opens the restart
        // ReminderDialog.
        activity.findViewById<View>(R.id.configImage).performClick()
        idle(300)
        host.childFragmentManager.fragments.filterIsInstance<PauseDialog>().last().dialog!!.findViewById<View>(R.id.iv_restart).performClick()
        idle(300)
        val restart = host.childFragmentManager.fragments.filterIsInstance<ReminderDialog>().last().dialog!!
        // On this dialog, btn_quit confirms the new game. The test expects a new start of this
        // same screen with isRestart true, and this instance finishing.
        restart.findViewById<View>(R.id.btn_quit).performClick()
        // the heart flies up before the result; its animation is run through here
        restart.findViewById<View>(R.id.tv_expend_heart).animation!!.run {
            getTransformation(0L, Transformation())
            getTransformation(1_000L, Transformation())
        }
        idle(300)
        assertEquals(ConfigHolder.journeyUserInfo().getActionMax() - 1, ConfigHolder.journeyUserInfo().getActionPoint())
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(JourneyFillColorActivity::class.java.name, again.component!!.className)
        assertEquals(true, again.getBooleanExtra("isRestart", false))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun thePauseMenusMusicSwitchTurnsTheMusicOffAndItsQuitOpensTheQuitDialog() {
        // Music is forced on so the switch click turns it off, and it is set on again at the end
        // so later tests see it on.
        FeedbackSettings.isBgmOpen(true)
        open("pic-owl")
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        activity.findViewById<View>(R.id.configImage).performClick()
        idle(300)
        val pause = host.childFragmentManager.fragments.filterIsInstance<PauseDialog>().last()
        pause.dialog!!.findViewById<View>(R.id.sb_music).performClick()
        idle(300)
        assertEquals(false, FeedbackSettings.isBgmOpen())
        // The menu stays open after the switch; only iv_quit moves on to the quit ReminderDialog.
        assertEquals(true, pause.dialog!!.isShowing)
        pause.dialog!!.findViewById<View>(R.id.iv_quit).performClick()
        idle(300)
        // the music stays off after the menu
        assertEquals(true, ViewModelProvider(activity)[AudioPlayerViewModel::class.java].isPaused)
        host.childFragmentManager.fragments.filterIsInstance<ReminderDialog>().last().dialog!!.findViewById<View>(R.id.btn_quit).performClick()
        idle(300)
        assertEquals(true, activity.isFinishing)
        FeedbackSettings.isBgmOpen(true)
    }

    /** Once the first tip was seen, the bulb's tip pops up after 20 s: inside the screen's width, as it is placed from its right edge. */
    @Test
    fun theBulbsTipPopsUpWithinTheScreen() {
        // Reset in finally, so the other tests open the screen with the flag false even if this
        // one fails.
        KeyValueStore.putBoolean("has_show_poprs_tips", true)
        try {
            open("pic-owl")
            // Advances 21 s of looper time, past the 20 s delay before the tip.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
            idle(300)
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            // The x of the popup root's layout params is read as the distance from the right edge.
            // For the tip to fit, x must lie between 0 and the screen width minus the content's
            // measured width.
            val fromRight = (popup.contentView.rootView.layoutParams as WindowManager.LayoutParams).x
            val screen = activity.resources.displayMetrics.widthPixels
            assertTrue("$fromRight from the right edge of $screen", fromRight in 0..(screen - popup.contentView.measuredWidth))
        } finally {
            KeyValueStore.putBoolean("has_show_poprs_tips", false)
        }
    }

    /** Every number in turn, each of its regions tapped at its number's place. */
    private fun fillEveryRegion() {
        // Maps an area to the place its number is drawn; areas without an entry are skipped.
        val numbers = model.fillColorInfo.areaNumberSparseArray
        // The plans and each areasSet are copied with toList first, so taps that update the
        // unfinished plans do not change the collections being iterated.
        for (plan in model.getUnfinishedPlanItems().toList()) {
            // groupIndex counts from 0 and numbers from 1, so group 0 is number 1.
            steps.choose(plan.groupIndex + 1)
            for (area in plan.areasSet.toList()) {
                val at = numbers.get(area)?.numberLocation ?: continue
                steps.tap(at.x.toFloat(), at.y.toFloat())
            }
        }
    }

    @Test
    fun fillingEveryRegionRecordsTheStageAndReachesTheFinishedPage() {
        open("pic-fish", "Fish")
        fillEveryRegion()
        val deadline = System.currentTimeMillis() + 10_000
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        // Polls for up to 10 s until the nav controller reaches the finished page; the assertion
        // below reports a timeout.
        while (host.navController.currentDestination!!.id != R.id.journeyFillColorFinishedFragment && System.currentTimeMillis() < deadline) {
            idle()
        }
        assertEquals(R.id.journeyFillColorFinishedFragment, host.navController.currentDestination!!.id)
        // the picture's effect label brings its gift video
        assertTrue(host.childFragmentManager.fragments.filterIsInstance<JourneyFillColorFinishedFragment>().single().binding.videoGiftView.isPrepared())
        // finished well within the three-star limit
        assertEquals(3, StageRecordRepository.findRecord(UserSession.uid, 0, 1)!!.getStars())
        // the well-done page comes up after a second and names the stage's picture
        idle(1_200)
        // single() also fails if more than one well-done dialog was added.
        val welldone = host.childFragmentManager.fragments.filterIsInstance<WelldoneDialogFragment>().single()
        assertEquals("You colored 「Fish」", welldone.binding.footerText.text.toString())
    }

    @Test
    fun theWellDonePageWaitsWhileTheScreenIsAwayAndComesUpOnReturn() {
        open("pic-tulip", "Tulip")
        fillEveryRegion()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        val finished = { host.childFragmentManager.fragments.filterIsInstance<JourneyFillColorFinishedFragment>().singleOrNull() }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for isResumed, not just for the fragment to exist, so the pause below reaches a
        // page that is already running.
        while (finished()?.isResumed != true && System.currentTimeMillis() < deadline) {
            idle()
        }
        // the player leaves the app before the well-done page's second is up
        screen.pause().stop()
        // 1.2 s passes while stopped; no well-done dialog may appear in that time.
        idle(1_200)
        assertTrue(host.childFragmentManager.fragments.none { it is WelldoneDialogFragment })
        // After start and resume, a short idle is enough for the well-done dialog, which names the
        // stage's photo title.
        screen.start().resume()
        idle()
        val welldone = host.childFragmentManager.fragments.filterIsInstance<WelldoneDialogFragment>().single()
        assertEquals("You colored 「Tulip」", welldone.binding.footerText.text.toString())
    }
}
