package app.sync

import android.media.AudioAttributes
import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R

/**
 * The match game's short sound effects, played by number through one SoundPool: 6 click,
 * 7 select, 8 error, 9 start, 10 win (other numbers, such as the journey dialogs' 2, have no sound).
 * All are loaded when the player is first used.
 */
object SoundPlayer {

    /** The same player; the match game's AudioSettings reaches it as SoundPlayer.instance. */
    val instance: SoundPlayer
        get() = this

    /** Sound ids that have finished loading, and ids asked for before that. */
    private val loaded = mutableSetOf<Int>()
    private val pending = mutableSetOf<Int>()

    private val pool: SoundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
        .also {
            it.setOnLoadCompleteListener { p, sampleId, status ->
                if (status != 0) return@setOnLoadCompleteListener
                val wanted = synchronized(loaded) {
                    loaded.add(sampleId)
                    pending.remove(sampleId)
                }
                if (wanted) p.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }

    /** Effect number to the pool's sound id. */
    private val sounds: Map<Int, Int> = mapOf(
        6 to R.raw.match_click,
        7 to R.raw.match_select,
        8 to R.raw.match_error,
        9 to R.raw.match_start,
        10 to R.raw.match_win
    ).mapValues { (_, resId) -> pool.load(Utils.getApp(), resId, 1) }

    /** Plays effect [index] once; an unknown number plays nothing. */
    fun play(index: Int) {
        val soundId = sounds[index] ?: return
        synchronized(loaded) {
            if (soundId !in loaded) {
                pending.add(soundId)
                return
            }
        }
        pool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
