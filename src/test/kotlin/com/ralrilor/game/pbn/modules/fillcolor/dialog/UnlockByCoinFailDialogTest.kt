/*
 * Checks which message and result code UnlockByCoinFailDialog gives, depending on the current
 * user's clock-in and reward records. A @Before and @After pair swaps the stored today_drawing_id
 * for a fixed picture id and then puts the old value back. Each test puts its ObjectBox records
 * and removes them in finally, so later tests in the same JVM see the store unchanged. Each test
 * shows the dialog, drains the looper, compares tv_desc with a string resource, clicks tv_ok and
 * reads the code its listener received.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Too few gems: a user who already clocked in today is offered the daily picture (result 2) instead of the clock-in, until its reward is taken. */
@RunWith(RobolectricTestRunner::class)
class UnlockByCoinFailDialogTest {
    /**
     * Holds the previous today_drawing_id between setup and teardown.
     */
    private var todayBefore = ""

    /** Today's picture is one whose reward no earlier test has taken. */
    @Before
    fun storeTodaysPicture() {
        // Saves the current value first, so the @After method can restore it.
        todayBefore = KeyValueStore.getString("today_drawing_id")
        KeyValueStore.putString("today_drawing_id", "pic-unlock-today")
    }

    @After
    fun restoreTodaysPicture() = KeyValueStore.putString("today_drawing_id", todayBefore)

    @Test
    fun aUserWhoClockedInTodayIsSentToTheDailyPicture() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = BoxStoreHolder.boxStore!!.boxFor(ClockInRecord::class.java)
        val today = ClockInRecord().apply {
            // The clock-in is stamped with the current UTC time and the device's default time
            // zone, so it falls on today.
            userId = UserSession.uid; clockInTimestamp = Clock.utcMillis(); clockInTimezone = TimeZone.getDefault().id
        }
        box.put(today)
        // The finally block removes the record even when an assertion fails.
        try {
            var result = -1
            val dialog = UnlockByCoinFailDialog().apply { setResultListener { code, _ -> result = code } }
            dialog.show(activity.supportFragmentManager, "")
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireDialog()
            assertEquals(activity.getString(R.string.string_coin_fail_daily_desc), view.findViewById<TextView>(R.id.tv_desc).text.toString())
            view.findViewById<View>(R.id.tv_ok).performClick()
            // The code is read right after the click with no looper drain, so the listener is
            // expected to be called synchronously.
            assertEquals(2, result)
        } finally {
            box.remove(today)
        }
    }

    /** A user who clocked in and took today's picture's reward is told to colour more pictures (result 0). */
    @Test
    fun aUserWhoTookTodaysRewardIsToldToColourMore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clockIns = BoxStoreHolder.boxStore!!.boxFor(ClockInRecord::class.java)
        val props = BoxStoreHolder.boxStore!!.boxFor(PropsEntity::class.java)
        val today = ClockInRecord().apply {
            userId = UserSession.uid; clockInTimestamp = Clock.utcMillis(); clockInTimezone = TimeZone.getDefault().id
        }
        val reward = PropsEntity().apply {
            // Ties a CompleteDaily reward to this user and to the same picture id the @Before
            // stored, which marks today's reward as already taken.
            userId = UserSession.uid; drawingUid = "pic-unlock-today"; actionCode = PropRewardAction.CompleteDaily.actionName
        }
        clockIns.put(today)
        props.put(reward)
        try {
            var result = -1
            val dialog = UnlockByCoinFailDialog().apply { setResultListener { code, _ -> result = code } }
            dialog.show(activity.supportFragmentManager, "")
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireDialog()
            assertEquals(activity.getString(R.string.string_coin_fail_coloring_desc), view.findViewById<TextView>(R.id.tv_desc).text.toString())
            view.findViewById<View>(R.id.tv_ok).performClick()
            assertEquals(0, result)
        } finally {
            // Both records are removed, so neither one changes the result of the other test.
            clockIns.remove(today)
            props.remove(reward)
        }
    }
}
