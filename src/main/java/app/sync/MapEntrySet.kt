/*
 * Entry-set base that sends contains and remove to two abstract entry operations that subclasses
 * implement. contains goes through containsEntry to matchesEntry, and remove goes to
 * removeMatchingEntry.
 */
package app.sync

abstract class MapEntrySet<out E : Map.Entry<K, V>, out K, out V> : EntrySetBase<E>() {

    override fun contains(element: @UnsafeVariance E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: @UnsafeVariance E): Boolean = matchesEntry(element)

    override fun remove(element: @UnsafeVariance E): Boolean {
        return removeMatchingEntry(element)
    }

    abstract fun matchesEntry(entry: Map.Entry<@UnsafeVariance K, @UnsafeVariance V>): Boolean
    abstract fun removeMatchingEntry(entry: Map.Entry<*, *>): Boolean
}
