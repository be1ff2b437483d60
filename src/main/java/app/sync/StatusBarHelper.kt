package app.sync

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** Status bar colour and icon mode, through blankj's [BarUtils]. */
object StatusBarHelper {

    /** Dark status bar icons on a light bar when [light], light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        BarUtils.setStatusBarLightMode(activity, light)
    }

    @JvmStatic
    fun setup(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)

    /** Colours the status bar [color]; [isDecor] puts the coloured bar view in the decor view. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, isDecor: Boolean) {
        BarUtils.setStatusBarColor(activity, color, isDecor)
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
}
