/*
 * Wraps an iterator so each element is paired with its zero-based position, counted up as next is
 * called.
 */
package app.sync

class IndexedIterator<out T>( iterator: Iterator<T>) :
    Iterator<IndexedValue<T>> {
    private val iterator: Iterator<T> = iterator
    private var index = 0
    override operator fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override operator fun next(): IndexedValue<T> {
        // Past Int.MAX_VALUE the increment wraps negative, so this check throws instead of
        // returning a negative index.
        val current = index++
        if (current < 0) throw ArithmeticException("Index overflow")
        return IndexedValue(
            current,
            iterator.next()
        )
    }
}
