/*
 * Starts coroutines by resuming them through their interceptor with kotlinx cancellable
 * resumption. Any exception thrown while starting is passed to the completion continuation and
 * then rethrown. The opt-in covers the internal resumeCancellableWith API.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the continuation and rethrows it.
fun resumeWithException(continuation: Continuation<*>, exception: Throwable) {
    continuation.resumeWith(Result.failure(exception))
    throw exception
}

fun Continuation<Unit>.startCoroutineUninterceptedOrReturn(
    completion: Continuation<*>
) {
    try {
        val intercepted = intercepted()
        intercepted.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // The lambda is bound to receiver and reports to completion; intercepted() wraps it with
        // the dispatcher from completion's context before the first resume.
        val cancellable = createCoroutineUnintercepted(receiver, completion).intercepted()
        cancellable.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
