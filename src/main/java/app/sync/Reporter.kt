package app.sync

import android.os.VibrationEffect
import android.os.Vibrator
import com.blankj.utilcode.util.Utils

/**
 * The haptic feedback behind ReportHelper: a short vibration whose length grows with the level
 * (2 for a tap, up to 5), while the vibration switch in the settings is on.
 */
object Reporter {
    fun report(level: Int) {
        if (!FeedbackSettings.isVibratorOpen()) return
        val vibrator = Utils.getApp().getSystemService(Vibrator::class.java) ?: return
        if (!vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(level * 10L, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
