package app.sync

import com.blankj.utilcode.util.SPUtils

/** Small string settings kept in the app's default shared preferences (the live wallpaper's video path). */
object Prefs {
    @JvmStatic
    fun getString(key: String, default: String): String = SPUtils.getInstance().getString(key, default)

    @JvmStatic
    fun putString(key: String, value: String) = SPUtils.getInstance().put(key, value)
}
