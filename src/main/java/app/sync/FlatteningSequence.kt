/*
 * Lazily maps each source element to an inner iterator and yields the inner elements in order,
 * skipping elements whose iterator is empty.
 */
package app.sync

internal class FlatteningSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val iterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        override fun next(): E {
            if (!ensureItemIterator())
                throw NoSuchElementException()
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean {
            return ensureItemIterator()
        }

        // Moves past finished or empty inner iterators until one has an element, and returns false
        // once the source runs out; for example, inner lists [], [1, 2], [] yield 1 and then 2.
        private fun ensureItemIterator(): Boolean {
            // Clearing a finished iterator is what makes the loop below fetch the next source
            // element.
            if (itemIterator?.hasNext() == false)
                itemIterator = null

            while (itemIterator == null) {
                if (!iterator.hasNext()) {
                    return false
                } else {
                    val element = iterator.next()
                    val transformed = this@FlatteningSequence.iterator(transformer(element))
                    if (transformed.hasNext()) {
                        itemIterator = transformed
                        return true
                    }
                }
            }
            return true
        }
    }
}
