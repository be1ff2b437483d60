package app.sync

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Out of lives in the journey: a refill for 900 gems fills the lives; with fewer gems the gem shop opens instead. */
@RunWith(RobolectricTestRunner::class)
class JourneyHeartDialogTest {

    private fun refill(gems: Int): AppCompatActivity {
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
        val short = refill(500)
        assertEquals(NotEnoughGemsActivity::class.java.name, shadowOf(short).nextStartedActivity.component!!.className)
        assertEquals(0, ConfigHolder.journeyUserInfo().getActionPoint())

        refill(1000)
        assertEquals(ConfigHolder.journeyUserInfo().getActionMax(), ConfigHolder.journeyUserInfo().getActionPoint())
        assertEquals(100, UserSession.credit)
    }
}
