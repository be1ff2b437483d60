package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

/** Small string settings (the live wallpaper's video path), kept in the app's [KeyValueStore]. */
object Prefs {
    @JvmStatic
    fun getString(key: String, default: String): String = KeyValueStore.getString(key, default)

    @JvmStatic
    fun putString(key: String, value: String) = KeyValueStore.putString(key, value)
}
