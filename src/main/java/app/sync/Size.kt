/*
 * Describes a particle size in dp with a mass and a mass variance, plus three shared presets of 6,
 * 8 and 10 dp.
 */
package app.sync

data class Size(
    val sizeInDp: Int,
    val mass: Float = 5f,
    val massVariance: Float = .2f
) {

    init {
        // Zero mass fails construction with IllegalArgumentException; negative masses pass this
        // check.
        require(mass != 0f) { "mass=$mass must be != 0" }
    }

    companion object {
        fun small() = SMALL
        fun medium() = MEDIUM
        fun large() = LARGE

        private val SMALL = Size(
            sizeInDp = 6,
            mass = 4f,
            massVariance = .2f,
        )

        private val MEDIUM = Size(
            sizeInDp = 8,
            mass = 5f,
            massVariance = .2f,
        )

        private val LARGE = Size(
            sizeInDp = 10,
            mass = 6f,
            massVariance = .2f,
        )
    }
}
