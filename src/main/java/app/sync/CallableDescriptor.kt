/*
 * Describes a callable declaration: return type, argument names and source; neither infix nor
 * suspend unless overridden.
 */
package app.sync

interface CallableDescriptor : IDeclarationDescriptor {

    val returnType: DescriptorType?

    val arguments: Collection<HasName>

    val source: DescriptorSource?

    fun isInfix(): Boolean = false

    fun isSuspend(): Boolean = false
}
