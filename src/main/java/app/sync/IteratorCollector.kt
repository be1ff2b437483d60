package app.sync

/**
 * A sink for producing values.
 *
 * @param T The type consumed by the collector.
 */
public abstract class IteratorCollector<in T> {
    /** Emit [value] to the collector. */
    public abstract suspend fun emit(value: T)

    /** Emits every value of [iterator] to the collector. */
    public abstract suspend fun emitIterator(iterator: Iterator<T>)

    /**
     * Convenience wrapper for emitting multiple values.
     */
    public suspend fun collectFrom(sequence: Sequence<T>) = emitIterator(sequence.iterator())
}
