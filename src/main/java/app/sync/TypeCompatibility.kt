/*
 * Decides whether one declaration is compatible with another; AcceptAll answers true for every
 * pair.
 */
package app.sync

interface TypeCompatibility {
    fun isCompatible(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean

    object AcceptAll : TypeCompatibility {
        override fun isCompatible(what: DeclarationDescriptor, from: DeclarationDescriptor) = true
    }
}
