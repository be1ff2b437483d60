/*
 * Declares a parameter descriptor that knows its position, owner and type, with flags for default
 * values and inline modifiers, and copy to rebind owner, name and index.
 */
package app.sync

public interface IndexedParameterDescriptor : AnnotatedDescriptor, ClassifierDescriptorBase {
    public val original: IndexedParameterDescriptor

    public val owner: ContainerId

    public override val overridden: Collection<IndexedParameterDescriptor>

    public val index: Int

    public val hasDefaultValue: Boolean

    public val isCrossinline: Boolean

    public fun copy(owner: ContainerId, name: MemberName, index: Int): IndexedParameterDescriptor

    public val elementType: AbstractType

    public val isNoinline: Boolean
}
