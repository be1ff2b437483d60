package com.ralrilor.game.pbn.modules.daily.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.MagicProp
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The daily treasure chest: a guest opens it, the card flips to one prop, and taking it adds that prop. */
@RunWith(RobolectricTestRunner::class)
class DailyAwardPreDialogTest {
    @Test
    fun aGuestOpensTheChestAndTakesTheProp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val before = UserSession.userInfo.let { it.magic to it.point }
        var code = -1
        val dialog = DailyAwardPreDialog().apply {
            colorId = "pic-daily-chest"
            setResultListener { which, _ -> code = which }
        }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireDialog()
        view.findViewById<View>(R.id.tv_open_award).performClick()
        // No rewarded ad is ready here, so the flip shows the plain receive side.
        val receiveSide = view.findViewById<View>(R.id.layout_daily_award_receive)
        settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            receiveSide.visibility == View.VISIBLE
        }
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_daily_award_pre).visibility)
        assertEquals("+1", view.findViewById<TextView>(R.id.tv_count).text.toString())

        view.findViewById<View>(R.id.tv_receive).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A guest is never offered gems: the prize is one magic wand or one hint bulb.
        val after = UserSession.userInfo.let { it.magic to it.point }
        if (dialog.props is MagicProp) assertEquals(before.first + 1 to before.second, after)
        else assertEquals(before.first to before.second + 1, after)
        assertNotNull(PropsRepository.findDailyRewardProp("pic-daily-chest", UserSession.uid))
        assertEquals(0, code)
        assertFalse(dialog.isShowing())
    }
}
