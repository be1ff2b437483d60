/*
 * A size is either absolute Float pairs, relative Double pairs, or a range between two sizes,
 * built with .. on Relative.
 */
package app.sync

sealed class Dimension {
    data class Absolute(val x: Float, val y: Float) : Dimension()
    data class Relative(val x: Double, val y: Double) : Dimension() {
        operator fun rangeTo(value: Relative): Dimension {
            return between(this, value)
        }
    }

    data class between(val min: Dimension, val max: Dimension) : Dimension()
}
