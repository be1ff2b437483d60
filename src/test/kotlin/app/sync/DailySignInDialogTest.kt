package app.sync

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily sign-in: a user who never signed in claims day 1's reward from the check-in dialog. */
@RunWith(RobolectricTestRunner::class)
class DailySignInDialogTest {
    @Test
    fun aNewUserClaimsTheFirstDaysReward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val claimed = mutableListOf<List<Any>>()
        val dialog = DailySignInDialog()
        dialog.setSignInCallback(object : DailySignInDialog.SignInCallback {
            override fun onSignInResult(isDouble: Boolean, day: Int, coinReward: Int, bulbReward: Int) {
                claimed.add(listOf(isDouble, day, coinReward, bulbReward))
            }
        })
        dialog.show(activity.supportFragmentManager, "sign_in")
        val signIn = { dialog.dialog?.findViewById<View>(R.id.bl_sign_in_bg) }
        // The check-in state is read on the IO dispatcher and posted back to the dialog.
        val deadline = System.currentTimeMillis() + 5_000
        while (signIn()?.tag != "receive" && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        signIn()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Day 1 of the default reward row gives one bulb.
        assertEquals(listOf(listOf<Any>(true, 1, 0, 1)), claimed)
        assertFalse(dialog.isDialogShowing())
    }
}
