package app.sync

/**
 * Whether a picture comes with background music: its music labels name the tracks it plays.
 */
object MusicHelper {
    fun hasMusic(musicLabel: Array<String>): Boolean = musicLabel.any { it.isNotBlank() }
}
