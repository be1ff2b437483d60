/*
 * A lock-free list node that is also a Throwable callback; subclasses implement both invoke and
 * handleFailure.
 */
package app.sync

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class CoroutineFailureHandler : LockFreeLinkedListNode(), Function1<Throwable, Unit> {
    abstract fun handleFailure(cause: Throwable)
}
