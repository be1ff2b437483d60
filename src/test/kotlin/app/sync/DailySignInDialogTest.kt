/*
 * Drives the daily check-in dialog under Robolectric against a GameServer started once for the
 * class, in two ways. In the first, the dialog is shown on a bare activity and a callback records
 * each claim. In the second, it is opened from the home fragment's daily-bonus button inside
 * MainActivity. Both tests wait until the sign-in button's tag reads "receive" and then click it.
 * One checks the claimed reward and that the dialog closed; the other checks that exactly one
 * clock-in record for today was stored for the session's user.
 */
package app.sync

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.home.ui.HomeFragment
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The daily sign-in: a user who never signed in claims day 1's reward from the check-in dialog. */
@RunWith(RobolectricTestRunner::class)
class DailySignInDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Runs once before any test in the class, so the server is up before a dialog loads
            // its check-in state.
            GameServer.startForApp()
        }
    }

    @Test
    fun aNewUserClaimsTheFirstDaysReward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each callback adds its four arguments as one list, so the assertion checks both the
        // values and that exactly one claim was made.
        val claimed = mutableListOf<List<Any>>()
        val dialog = DailySignInDialog()
        dialog.setSignInCallback(object : DailySignInDialog.SignInCallback {
            override fun onSignInResult(isDouble: Boolean, day: Int, coinReward: Int, bulbReward: Int) {
                claimed.add(listOf(isDouble, day, coinReward, bulbReward))
            }
        })
        dialog.show(activity.supportFragmentManager, "sign_in")
        // Looks the view up again on every call, because the dialog's window may not exist yet
        // right after show(), in which case dialog?. yields null.
        val signIn = { dialog.dialog?.findViewById<View>(R.id.bl_sign_in_bg) }
        // The check-in state is read on the IO dispatcher and posted back to the dialog.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s: the sleep lets background work progress, and idle() runs whatever
        // it posted to the main looper. On timeout the loop just ends, and the !! below throws if
        // the view never appeared.
        while (signIn()?.tag != "receive" && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        signIn()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Day 1 of the default reward row gives one bulb.
        assertEquals(listOf(listOf<Any>(true, 1, 0, 1)), claimed)
        // A successful claim is expected to dismiss the dialog.
        assertFalse(dialog.isDialogShowing())
    }

    @Test
    fun theGalleryPagesCheckInStoresTheClaimedDay() {
        // A fixed user id lets the stored clock-in records be looked up per user; the finally
        // block clears the session again.
        UserSession.updateUserInfo { userId = "u-home-check-in" }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one HomeFragment is attached after MainActivity
            // starts.
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.ivDailyBonus.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Clicking the bonus button is expected to add exactly one DailySignInDialog to the
            // same fragment manager.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DailySignInDialog>().single()
            val signIn = { dialog.dialog?.findViewById<View>(R.id.bl_sign_in_bg) }
            settle { signIn()?.tag == "receive" }
            signIn()!!.performClick()
            // (the stand-in's guest records bring yesterday's clock-in down too)
            val today = { ClockInDao.getRecordsForUser(UserSession.uid).filter { DateUtils.isToday(it.clockInTimestamp) } }
            settle { today().isNotEmpty() }
            // Exactly one record for today is expected, so a claim stored twice would fail here.
            assertEquals(1, today().size)
        } finally {
            UserSession.clearUserInfo()
        }
    }
}
