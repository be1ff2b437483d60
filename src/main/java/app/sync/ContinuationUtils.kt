package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.DisposeOnCancel
import kotlinx.coroutines.internal.DispatchedContinuation

fun CancellableContinuation<*>.attachOnCancel(handle: DisposableHandle) {
    invokeOnCancellation(DisposeOnCancel(handle))
}

/**
 * CancellableContinuationImpl is built with 2 for DispatchedContinuation instances and 1 otherwise;
 * reuse requires resetStateReusable().
 */
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateCancellable(kf: Continuation<in T>): CancellableContinuationImpl<T> =
    if (kf is DispatchedContinuation<*>) {
        // Reuse the existing continuation only if its state could be reset
        val cancellable: CancellableContinuationImpl<T>? =
            (kf as DispatchedContinuation<T>).claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
        cancellable ?: CancellableContinuationImpl(kf, 2)
    } else {
        CancellableContinuationImpl(kf, 1)
    }
