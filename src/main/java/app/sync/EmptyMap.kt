/*
 * Singleton map with no entries. Its views are the shared empty set and list, and every lookup
 * misses.
 */
package app.sync

import java.io.Serializable

object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274L
    /**
     * Returns the singleton during deserialization, so no second instance appears.
     */
    private fun readResolve(): Any = EmptyMap

    override val entries: Set<Map.Entry<Any?, Nothing>>
        get() = EmptySet
    override val keys: Set<Any?>
        get() = EmptySet
    override val size: Int
        get() = 0

    override val values: Collection<Nothing>
        get() = EmptyList

    override fun containsKey(key: Any?) = false
    override fun containsValue(value: Nothing) = false
    override fun get(key: Any?): Nothing? = null
    override fun isEmpty(): Boolean = true

    /**
     * Equal to any empty map, and hash 0 matches the hash of an empty map.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
