package com.ralrilor.game.pbn.modules.journey.dialog

import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.sync.ConfigHolder
import app.sync.HeartCountdown
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dialog before a journey stage: play spends one of the stored lives, and with no life left it does nothing. */
@RunWith(RobolectricTestRunner::class)
class PlayStageDialogTest {

    private val results = mutableListOf<Int>()

    private fun tapPlay(lives: Int): PlayStageDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PlayStageDialog().apply {
            actionPoint = lives
            setResultListener { code, _ -> results.add(code) }
        }
        dialog.show(activity.supportFragmentManager, "stage")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.dialog!!.findViewById<View>(R.id.btn_play).performClick()
        // The heart flies up before the result; its animation is run through here frame by frame.
        dialog.dialog!!.findViewById<View>(R.id.tv_expend_heart).animation?.run {
            getTransformation(0L, Transformation())
            getTransformation(1_000L, Transformation())
        }
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun playSpendsOneLifeOnlyWhenOneIsLeft() {
        ConfigHolder.updateJourneyInfo { setActionPoint(getActionMax()); setRefreshActionPointTime(0L) }
        tapPlay(0)
        assertEquals(emptyList<Int>(), results)

        val dialog = tapPlay(3)
        assertEquals("2/5", dialog.dialog!!.findViewById<TextView>(R.id.tv_action_point).text.toString())
        assertEquals(listOf(1), results)
        // the stored lives lose it too, and from full lives the next one comes back 25 minutes on
        assertEquals(ConfigHolder.journeyUserInfo().getActionMax() - 1, ConfigHolder.journeyUserInfo().getActionPoint())
        assertTrue(HeartCountdown.remainingMillis() > 1_400_000L)
    }
}
