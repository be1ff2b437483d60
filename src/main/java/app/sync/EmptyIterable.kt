package app.sync

/** Represents a sequence that doesn't contain any elements. */
internal object EmptyIterable : Sequence<Nothing>, DroppableSequence {

    /**
     * The iterator never yields an element.
     */
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    /**
     * Dropping any count from an empty sequence leaves it empty, so it returns itself.
     */
    override fun drop(n: Int) = EmptyIterable
}
