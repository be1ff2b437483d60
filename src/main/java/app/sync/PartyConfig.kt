/*
 * Immutable bundle of emission settings. Every property has a default except emitter, which each
 * caller must pass. Copies with changed fields come from the data class copy method.
 */
package app.sync

public data class PartyConfig(
    public val angle: Int = 0,
    public val spread: Int = 360,
    public val speed: Float = 30f,
    public val maxSpeed: Float = 0f,
    public val damping: Float = 0.9f,
    public val size: List<Size2> = listOf(Size2.small(), Size2.medium(), Size2.large()),
    public val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    public val shapes: List<PartyShape> = listOf(PartyShape.Circle, PartyShape.Square),
    public val timeToLive: Long = 2000,
    public val fadeOutEnabled: Boolean = true,
    public val position: Dimension = Dimension.RelativeDimension(0.5, 0.5),
    public val delay: Int = 0,
    public val rotation: RotationConfig = RotationConfig(),
    public val emitter: EmitterConfig,
) {
    /**
     * Replaces the generated string form. It is labelled Party rather than PartyConfig and lists
     * every property in declaration order.
     */
    override fun toString(): String =
        "Party(angle=$angle, spread=$spread, speed=$speed, maxSpeed=$maxSpeed, damping=$damping, size=$size, colors=$colors, shapes=$shapes, timeToLive=$timeToLive, fadeOutEnabled=$fadeOutEnabled, position=$position, delay=$delay, rotation=$rotation, emitter=$emitter)"
}
