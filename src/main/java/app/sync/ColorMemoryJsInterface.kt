package app.sync

import android.webkit.JavascriptInterface
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryHelper

/**
 * The "APP" object the colour-memory page calls: it reads the user's year in pictures and asks
 * the screen to share, close or show the gift picture. Page calls arrive on a binder thread, so
 * the screen's work is posted to the main thread.
 */
class ColorMemoryJsInterface(private val activity: ColorMemoryActivity) {

    @JavascriptInterface
    fun getUserImage(): String = ColorMemoryHelper.getUserImage(UserSession.getUid())

    @JavascriptInterface
    fun startColoringShare(
        colorTypeSize: Int,
        category: String,
        categoryContent: String,
        firstImageViewH: Int,
        firstImageViewW: Int,
        coloringOftenType: String,
    ) {
        activity.runOnUiThread {
            activity.startColoringShare(colorTypeSize, category, categoryContent, firstImageViewH, firstImageViewW, coloringOftenType)
        }
    }

    @JavascriptInterface
    fun closeActivity() {
        activity.runOnUiThread { activity.closeActivity() }
    }

    @JavascriptInterface
    fun showDialog(labelFlag: String, iconUrl: String, iconUncolored: Boolean) {
        activity.runOnUiThread { activity.showDialog(labelFlag, iconUrl, iconUncolored) }
    }
}
