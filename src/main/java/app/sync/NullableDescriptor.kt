/*
 * Wraps another element descriptor so that it reports itself as nullable, and forwards every other
 * query to the wrapped one. Only the serial name, nullability, equality, hash and text form
 * differ. Element names are computed once, at construction, through DescriptorNames.
 */
package app.sync

@PublishedApi
internal class NullableDescriptor(
    val delegate: ElementDescriptor
) : ElementDescriptor, SerialDescriptorMarker {

    /**
     * A delegate named "User" yields "User?". This value is fixed at construction, like
     * elementNames below.
     */
    override val serialName: String = delegate.serialName + '?'

    override val isNullable: Boolean get() = true
    override val elementNames: Set<String> = DescriptorNames.namesOf(delegate)
    override val elementsCount: Int get() = delegate.elementsCount
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    override fun getElementName(index: Int): String = delegate.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> =
        delegate.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): ElementDescriptor =
        delegate.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    override val annotations: List<Annotation> get() = delegate.annotations
    override val kind: SealedBase get() = delegate.kind
    override val isInline: Boolean get() = delegate.isInline

    /**
     * Equal only to another wrapper around an equal delegate, never to a bare delegate. The hash
     * is multiplied by 31, so it usually differs from the delegate's own hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableDescriptor) return false
        return delegate == other.delegate
    }

    override fun hashCode(): Int = delegate.hashCode() * 31
    override fun toString(): String = "$delegate?"
}
