package app.sync

import android.media.SoundPool
import com.blankj.utilcode.util.Utils

/**
 * Short sound effects by number: effect n is res/raw/effect_<n>, loaded on its first play. A number
 * the app has no sound for plays nothing.
 */
object SoundPlayer {

    val instance: SoundPlayer
        get() = this

    private val soundPool: SoundPool by lazy { SoundPool.Builder().setMaxStreams(4).build() }

    /** Effect number to the pool's sound id; 0 when the app has no such sound. */
    private val sounds = HashMap<Int, Int>()

    fun play(effect: Int) {
        val soundId = sounds.getOrPut(effect) {
            val resId = SoundResources.getSoundResId("effect_$effect")
            if (resId == -1) 0 else soundPool.load(Utils.getApp(), resId, 1)
        }
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }
}
