/*
 * Loads the music, sound and vibration switches from the key-value store, defaulting to true, and
 * plays feedback effects. Each play method plays its sound id only while soundOn is set. Click,
 * select and win also call vibrate, which checks vibrateOn on its own; error and start never
 * vibrate. The switches are read from the store here but never written back.
 */
package app.sync

import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.db.KeyValueStore

object AudioSettings {

    /**
     * 音乐的开关
     */
    var musicOn = true

    /**
     * 游戏内的音效
     */
    var soundOn = true

    /**
     * 游戏内的震动开关
     */
    var vibrateOn = true

    /**
     * Runs after the property initializers above, so the stored values replace their true
     * defaults.
     */
    init {
        musicOn = KeyValueStore.instance.getBoolean("match_game_music_switch_on", true)
        soundOn = KeyValueStore.instance.getBoolean("match_game_sound_switch_on", true)
        vibrateOn = KeyValueStore.instance.getBoolean("match_game_vibrate_switch_on", true)
    }

    private val vibrator: VibrateHelper = VibrateHelper(Utils.getApp())

    fun playClickEffect() {
        if (soundOn) {
            SoundPlayer.instance.play(6)
        }
        vibrate()
    }


    fun playSelectEffect() {
        if (soundOn) {
            SoundPlayer.instance.play(7)
        }
        vibrate()
    }

    fun playErrorEffect() {
        if (soundOn) {
            SoundPlayer.instance.play(8)
        }
    }


    fun playWinEffect() {
        if (soundOn) {
            SoundPlayer.instance.play(10)
        }
        vibrate()
    }

    fun playStartEffect() {
        if (soundOn) {
            SoundPlayer.instance.play(9)
        }
    }

    fun vibrate() {
        if (vibrateOn) {
            vibrator.vibrate(30, 50)
        }
    }

}
