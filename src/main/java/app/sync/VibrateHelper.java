package app.sync;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** A short buzz when the colouring screen switches to another number. */
public class VibrateHelper {

    private final Vibrator vibrator;

    public VibrateHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** Vibrates for milliseconds at amplitude (1..255). */
    public void vibrate(long milliseconds, int amplitude) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
    }
}
