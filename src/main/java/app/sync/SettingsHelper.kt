package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

/** The colouring screen's switches, kept in the key-value store; each is on until turned off. */
object SettingsHelper {

    fun isMusicOn(): Boolean = KeyValueStore.getBoolean("painting_music_switch_on", true)

    fun isVibrateOn(): Boolean = KeyValueStore.getBoolean("painting_vibrate_switch_on", true)

    fun isStoneAnimOn(): Boolean = KeyValueStore.getBoolean("stone_anim_switch_on", true)
}
