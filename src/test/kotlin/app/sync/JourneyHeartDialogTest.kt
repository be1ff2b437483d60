/*
 * Tests the journey's out-of-lives dialogs. JourneyHeartDialog's refill button is tried with too
 * few and with enough gems, and its free-lives button when no heart has been asked for.
 * FreeHeartDialog lists teammates' hearts, which are taken by a real tap. The refill and freeLives
 * helpers set up session and journey state, build an activity, show the dialog and idle the main
 * looper, and dialogView finds a view inside the shown FreeHeartDialog. @After clears the session
 * after every test.
 */
package app.sync

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** Out of lives in the journey: a refill for 900 gems fills the lives; with fewer gems the gem shop opens instead. */
@RunWith(RobolectricTestRunner::class)
class JourneyHeartDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @After
    fun signOut() = UserSession.clearUserInfo()

    private fun refill(gems: Int): AppCompatActivity {
        // Sets the player's gem balance through the session's coin field before the dialog reads
        // it.
        UserSession.editUserInfo { coin = gems }
        // the last life was just spent: none comes back for a while
        ConfigHolder.updateJourneyInfo { setActionPoint(0); setRefreshActionPointTime(Clock.now()) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JourneyHeartDialog().apply { setStars(0) }.show(activity.supportFragmentManager, "lives")
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<JourneyHeartDialog>().single()
            .dialog!!.findViewById<View>(R.id.cl_refill).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun refillTakesNineHundredGemsOrOpensTheGemShop() {
        // 500 gems is below the 900 price, so the gem shop activity is started and the lives stay
        // at 0.
        val short = refill(500)
        assertEquals(NotEnoughGemsActivity::class.java.name, shadowOf(short).nextStartedActivity.component!!.className)
        assertEquals(0, ConfigHolder.journeyUserInfo().getActionPoint())

        // The second call builds a new activity but keeps the journey state; with 1000 gems the
        // refill leaves 1000 - 900 = 100 and fills the lives to their maximum.
        refill(1000)
        assertEquals(ConfigHolder.journeyUserInfo().getActionMax(), ConfigHolder.journeyUserInfo().getActionPoint())
        assertEquals(100, UserSession.credit)
    }

    @Test
    fun beforeAHeartWasAskedForTheCountHidesAndTheFreeLivesButtonOpensTeamHelp() {
        // Per the test's name, -1 marks that no heart has been asked for yet, so the count view is
        // expected to stay hidden.
        ConfigHolder.updateJourneyInfo { setHeartNewsCount(-1) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JourneyHeartDialog().apply { setStars(0) }.show(activity.supportFragmentManager, "lives")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<JourneyHeartDialog>().single().dialog!!
        assertFalse(dialog.findViewById<View>(R.id.value_text).isShown)
        val free = dialog.findViewById<View>(R.id.tv_free_lives)
        assertTrue(free.isShown)
        free.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click is expected to add exactly one FreeHeartDialog to the same fragment manager.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<FreeHeartDialog>().size)
    }

    /** The free-lives dialog of a signed-in player: it lists the teammates' hearts for the player's help requests. */
    private fun freeLives(openId: String): AppCompatActivity {
        Utils.getApp()
        // The access token is built from the open id, for example "t-o-take".
        UserSession.updateUserInfo { openID = openId; accessToken = "t-$openId" }
        ConfigHolder.updateJourneyInfo { setActionPoint(0); setRefreshActionPointTime(Clock.now()) }
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            FreeHeartDialog().show(it.supportFragmentManager, "free")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun dialogView(activity: AppCompatActivity, id: Int): View =
        activity.supportFragmentManager.fragments.filterIsInstance<FreeHeartDialog>().single().dialog!!.findViewById(id)

    @Test
    fun aTeammatesHeartIsTakenByATapOnItsRow() {
        Utils.getApp()
        UserSession.updateUserInfo { openID = "o-take"; accessToken = "t-o-take" }
        val team = TeamViewModel().apply { joinTeam("team-brush") }
        settle { team.getJoinResultLive().value != null }
        val request = HeartViewModel().apply { heartAdd() }
        settle { request.addSuccess.value == true }
        val activity = freeLives("o-take")
        val list = dialogView(activity, R.id.rv_content) as RecyclerView
        settle { list.childCount > 0 }
        val take = list.getChildAt(0).findViewById<View>(R.id.tv_add)
        // A tap at the centre needs real bounds, so the button must be shown and laid out with
        // non-zero size; the message prints the size on failure.
        assertTrue("take button ${take.width}x${take.height}", take.isShown && take.width > 0 && take.height > 0)
        val time = SystemClock.uptimeMillis()
        // Sends a down and then an up 50 ms apart at the centre instead of calling performClick,
        // so the tap goes through the view's real touch handling.
        take.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, take.width / 2f, take.height / 2f, 0))
        take.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, take.width / 2f, take.height / 2f, 0))
        settle { ConfigHolder.journeyUserInfo().getActionPoint() == 1 }
        assertEquals(1, ConfigHolder.journeyUserInfo().getActionPoint())
        team.leaveTeam("team-brush")
        settle { team.getLeaveResultLive().value != null }
    }

    @Test
    fun anEmptyListOffersNoRetry() {
        val activity = freeLives("o-no-hearts")
        val state = dialogView(activity, R.id.page_state_view_2)
        // A user with no hearts gets an empty list, so the page-state view is expected to appear.
        settle { state.isShown }
        assertTrue(state.isShown)
        // The first text view inside the state view is expected to stay hidden for an empty list.
        assertFalse(state.findViewById<View>(R.id.first_text_view).isShown)
    }
}
