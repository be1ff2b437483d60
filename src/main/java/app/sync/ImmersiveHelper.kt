package app.sync

import android.view.View
import android.view.Window

/** Full-screen immersive mode: the navigation bar hides and comes back on a swipe. */
object ImmersiveHelper {

    @JvmStatic
    fun applyImmersive(window: Window?) {
        val decorView = window?.decorView ?: return
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = (decorView.systemUiVisibility
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @JvmStatic
    fun applyImmersiveMode(window: Window?) = applyImmersive(window)
}
