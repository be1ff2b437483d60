/*
 * Descriptor for a list-like serialized collection that reports the HashSet serial name.
 */
package app.sync

internal class HashSetSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"

}
