/*
 * Immutable snapshot of one particle to draw: position, size, color int, rotation, horizontal
 * scale, shape and alpha.
 */
package app.sync

import androidx.annotation.ColorInt

data class Particle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    @ColorInt val color: Int,
    val rotation: Float,
    val scaleX: Float,
    val shape: Shape,
    val alpha: Int
)
