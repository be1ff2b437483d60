package app.sync

/**
 * Iterable that wraps each element of an iterator created anew by [iteratorFactory] on every iteration.
 */
class IteratorSequence<T>(@JvmField val iteratorFactory: () -> Iterator<T>) : Iterable<WrappedItem<T>> {
    /**
     * A fresh iterator per call lets this iterable be traversed more than once.
     */
    override fun iterator(): Iterator<WrappedItem<T>> = WrappedItemIterator(iteratorFactory())
}
