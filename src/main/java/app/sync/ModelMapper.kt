/*
 * Converts a CardSource into a Particle, using size for both dimensions.
 */
package app.sync

fun CardSource.toCardModel(): Particle =
    Particle(position.x, position.y, size, size, color, rotation, scaleX, shape, alpha)
