/*
 * Builds tagged names for descriptor elements by joining the current tag with the element's name
 * through the subclass's joinNames. At the root, where no tag is set, an empty prefix is passed
 * instead.
 */
package app.sync

abstract class SerialNameResolver : TaggedNameBase<String>() {

    open fun elementName(descriptor: ElementDescriptor, index: Int): String = descriptor.getElementName(index)

    final override fun ElementDescriptor.taggedName(childIndex: Int): String = resolveNestedName(elementName(this, childIndex))

    fun resolveNestedName(nestedName: String): String {
        val current = currentTagOrNull()
        return joinNames(current ?: "", nestedName)
    }

    abstract fun joinNames(prefix: String, name: String): String
}
