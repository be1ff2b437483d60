/*
 * Chains two TypeAttributes so each query consults first, then second. The boolean checks are true
 * if either side is, and a contribution lookup takes the first non-null answer. Annotations and
 * type refinement pass through first and then second, so second sees first's output. Instances
 * come only from combine, which returns the other side when one is empty, so a combined value
 * never reports empty.
 */
package app.sync

internal class CombinedTypeAttributes private constructor(
    val first: TypeAttributes,
    val second: TypeAttributes
) : TypeAttributes() {
    override fun anyMarkedNullable(): Boolean = first.anyMarkedNullable() || second.anyMarkedNullable()

    override fun anyDefinitelyNotNull(): Boolean = first.anyDefinitelyNotNull() || second.anyDefinitelyNotNull()

    override fun addAnnotations(annotations: Annotations): TypeAttributes =
            second.addAnnotations(first.addAnnotations(annotations))

    override fun getContribution(key: Hashable): TypeProjection? =
            first.getContribution(key) ?: second.getContribution(key)

    override fun refineType(topLevelType: Hashable, position: Variance): Hashable {
        val firstRefined = first.refineType(topLevelType, position)
        return second.refineType(firstRefined, position)
    }

    override fun isEmpty(): Boolean = false

    companion object {
        // An empty side is skipped; otherwise both are chained, first before second
        @JvmStatic
        fun combine(first: TypeAttributes, second: TypeAttributes): TypeAttributes {
            if (first.isEmpty()) return second
            if (second.isEmpty()) return first
            return CombinedTypeAttributes(first, second)
        }
    }
}
