/*
 * Visibility for combined protected and package access, shown as protected and normalized to
 * Protected.
 */
package app.sync

internal object ProtectedAndPackage : Visibility("protected_and_package", isPublicAPI = true) {
    override val displayName: String
        get() = "protected/*protected and package*/"

    /**
     * Ranks above private and below every other visibility. It returns null for Internal, meaning
     * the two have no order.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        if (visibility === Visibilities.Internal) {
            return null
        }
        return when {
            Visibilities.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected
    }
}
