package app.sync

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The daily challenge's in-game dialogs (fail and get-a-prop) and the complete-pictures reward dialog. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private fun BaseDialogFragment.tap(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFailDialogsSecondRetryTapPaysFiftyGems() {
        UserSession.editUserInfo { it.coin = 80 }
        val results = mutableListOf<Int>()
        val dialog = ChallengeFailDialog().apply { setResultListener { code, _ -> results.add(code) } }
        dialog.show(activity.supportFragmentManager, "")
        settle { dialog.dialog != null }
        // the first tap only offers the paid retry
        dialog.tap(R.id.bl_constraint_second)
        assertEquals(View.VISIBLE, dialog.dialog!!.findViewById<View>(R.id.iv_close).visibility)
        // its twin button (a second tap on the same one within 500 ms is ignored)
        dialog.tap(R.id.bl_view_fifth)
        assertEquals(30, UserSession.credit)
        assertEquals(listOf(2), results)
    }

    @Test
    fun withNoAdReadyThePropDialogSellsTheMagicWandForFiftyGems() {
        UserSession.editUserInfo { it.coin = 60 }
        val model = DailyFillViewModel()
        model.getProps(activity, 0, "00:42", "daily-1")
        settle { activity.supportFragmentManager.fragments.any { it is DailyPropDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DailyPropDialog>().single()
        settle { dialog.dialog != null }
        dialog.tap(R.id.tv_unlock)
        assertEquals(10, UserSession.credit)
        assertEquals(1, model.propsState.value)
        assertFalse(dialog.isDialogShowing())
    }

    @Test
    fun theCompleteDialogsClaimDismissesItAndReportsAPlainClaim() {
        val results = mutableListOf<String>()
        val dialog = ColoringCompleteDialog().apply {
            arguments = android.os.Bundle().apply { putInt("needCompleteCount", 4) }
            setResultListener { _, state -> results.add(state) }
        }
        dialog.show(activity.supportFragmentManager, "")
        settle { dialog.dialog != null }
        dialog.tap(R.id.tv_receive)
        assertEquals(listOf(""), results)
        assertFalse(dialog.isDialogShowing())
    }

    /** The light behind the reward turns again when the app comes back from the background. */
    @Test
    fun theCompleteDialogsLightTurnsAgainAfterAPause() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = ColoringCompleteDialog().apply { arguments = android.os.Bundle().apply { putInt("needCompleteCount", 4) } }
        dialog.show(screen.get().supportFragmentManager, "")
        screen.get().supportFragmentManager.executePendingTransactions() // shown, its light turning
        val light = dialog.dialog!!.findViewById<View>(R.id.iv_light)
        screen.pause()
        val atPause = light.rotation
        screen.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNotEquals(atPause, light.rotation)
    }
}
