/*
 * A mutable entry-set view over a BackingMap. Lookup, removal, size, clearing and iteration all go
 * to the map, and adding entries always throws UnsupportedOperationException. Bulk removal and
 * retention first run the map's checkIsMutable and then use the inherited MapEntrySet loop.
 */
package app.sync

class EntrySetView<K, V>(
    private val backing: BackingMap<K, V>,
) : MapEntrySet<Map.Entry<K, V>, K, V>() {

    override fun add(element: Map.Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun matchesEntry(element: Map.Entry<K, V>): Boolean {
        return backing.containsEntry(element)
    }

    override fun removeMatchingEntry(element: Map.Entry<K, V>): Boolean {
        return backing.removeEntry(element)
    }

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.containsAllEntries(elements)

    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        // The map's check runs before the inherited loop touches any element.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * The map's entry iterator supplies both traversal and removal during iteration.
     */
    override fun iterator(): MutableIterator<Map.Entry<K, V>> {
        return backing.entryIterator()
    }
}
