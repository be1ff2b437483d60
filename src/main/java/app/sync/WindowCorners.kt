package app.sync

import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * Lets a full-screen window reach into the display cutout and rounded corners (API 28 and
 * later), so a popup covers the whole screen.
 */
fun setFullRoundCorner(window: Window?) {
    if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    window.attributes = window.attributes.apply {
        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
