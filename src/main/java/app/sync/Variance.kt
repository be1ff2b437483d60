/*
 * Three variance kinds; each prints as its label, and INVARIANT prints as empty text.
 */
package app.sync

public enum class Variance(
    public val label: String,
    allowsIn: Boolean,
    public val allowsOutPosition: Boolean,
    sign: Int
) {
    INVARIANT("", true, true, 0),
    IN_VARIANCE("in", true, false, -1),
    OUT_VARIANCE("out", false, true, 1);

    override fun toString(): String = label
}
