/*
 * Describes a list-like collection of elementDesc elements under the serial name
 * kotlin.collections.LinkedHashSet.
 */
package app.sync

class LinkedHashSetSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
