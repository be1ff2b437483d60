package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Too few gems: a user who already clocked in today is offered the daily picture (result 2) instead of the clock-in. */
@RunWith(RobolectricTestRunner::class)
class UnlockByCoinFailDialogTest {
    @Test
    fun aUserWhoClockedInTodayIsSentToTheDailyPicture() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = BoxStoreHolder.boxStore!!.boxFor(ClockInRecord::class.java)
        val today = ClockInRecord().apply {
            userId = UserSession.uid; clockInTimestamp = Clock.utcMillis(); clockInTimezone = TimeZone.getDefault().id
        }
        box.put(today)
        try {
            var result = -1
            val dialog = UnlockByCoinFailDialog().apply { setResultListener { code, _ -> result = code } }
            dialog.show(activity.supportFragmentManager, "")
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireDialog()
            assertEquals(activity.getString(R.string.string_coin_fail_daily_desc), view.findViewById<TextView>(R.id.tv_desc).text.toString())
            view.findViewById<View>(R.id.tv_ok).performClick()
            assertEquals(2, result)
        } finally {
            box.remove(today)
        }
    }
}
