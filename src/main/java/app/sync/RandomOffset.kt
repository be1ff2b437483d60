package app.sync

import kotlin.random.Random

/** Random offsets, for instance to scatter views around a point. */
object RandomOffset {

    /** A random offset from [from] to [to], both included. */
    fun nextOffset(from: Int, to: Int): Int = Random.nextInt(from, to + 1)
}
