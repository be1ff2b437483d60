package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Starts the corresponding block with receiver as a coroutine with this coroutine start strategy.
     *
     *  * [DEFAULT]   uses [startCoroutineCancellable].
     *  * [ATOMIC]    uses [startCoroutine].
     *  * [LAZY]      does nothing.
     *  * [UNDISPATCHED] uses [startCoroutineUndispatched].
     */
    public operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) =
        when (this) {
            CoroutineStart.DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            // ATOMIC uses the plain library start, which has no cancellation check before the
            // block runs.
            CoroutineStart.ATOMIC -> block.startCoroutine(receiver, completion)
            CoroutineStart.UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // LAZY returns without running the block; completion is not resumed until the
            // coroutine is started elsewhere.
            CoroutineStart.LAZY -> Unit // will start lazily
        }

    /**
     * Returns `true` when [CoroutineStart] is [LAZY].
     */
    public val isLazy: Boolean get() = this === CoroutineStart.LAZY
}
