package app.sync

/**
 * Contract for something that exposes an integer state and can be stopped.
 */
interface Playback {
    val state: Int

    fun stop()
}
