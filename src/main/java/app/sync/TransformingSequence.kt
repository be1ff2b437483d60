/*
 * Maps a sequence lazily: each iterator takes a fresh source iterator and applies the transformer
 * on every next() call. flatMap passes source and transformer to FlatteningSequence.
 */
package app.sync

class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
  override fun iterator(): Iterator<R> = TransformingIterator()
  private inner class TransformingIterator : Iterator<R> {
    val _iterator:Iterator<T> = sequence.iterator()
    override fun hasNext() = _iterator.hasNext()
    override fun next() = transformer(_iterator.next())
  }
  internal fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
    FlatteningSequence(sequence, transformer, iterator)
}
