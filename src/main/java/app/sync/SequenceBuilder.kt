package app.sync

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Creates a lazy iterator builder, which calculates its elements on demand using the iterator context that is [block].
 * This allows you to effectively hold and accumulate the current state of the calculation in local variables and continue iteration after yielding each new value.
 *
 * @see buildSequence
 */
public fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The coroutine is created here but not started. The iterator acts as both the block's
    // SequenceScope receiver and its completion.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * Builds a lazy sequence, which calculates its elements on demand using the iterator context.
 *
 * The sequence can be iterated multiple times, creating new iterator each time.
 * The sequence calculates its elements independently every time [Sequence.iterator] is invoked.
 *
 * @see buildIterator
 */
public fun <T> buildSequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { buildIterator(block) }
