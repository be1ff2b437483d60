/*
 * Implements catch for flows: catchImpl collects through a recording collector and decides whether
 * an exception came from upstream, in which case it is returned for the handler, or must be
 * rethrown.
 */
package app.sync

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.internal.unwrapImpl

/**
 * Returns null on normal completion, or the upstream exception; when both sides failed, one is
 * rethrown with the other attached as suppressed.
 */
internal suspend fun <T> Flow<T>.catchImpl(collector: FlowCollector<T>): Throwable? {
    val fromDownstream = ValueRef<Throwable?>()
    try {
        collectInto(CatchImplCollector(collector, fromDownstream))
    } catch (e: Throwable) {
        val downstreamError = fromDownstream.value
        // Failures raised downstream or by cancellation are rethrown instead of being handed to the handler
        if (e.isSameCause(downstreamError) || e.isCancelledWith(coroutineContext)) throw e
        if (downstreamError == null) return e
        // When a downstream error exists, a cancellation is attached to that error as suppressed
        // rather than hiding it.
        if (e is CancellationException) {
            ThrowableUtils.addSuppressed(downstreamError, e)
            throw downstreamError
        } else {
            ThrowableUtils.addSuppressed(e, downstreamError)
            throw e
        }
    }
    return null
}

public fun <T> Flow<T>.catch(action: suspend FlowCollector<T>.(cause: Throwable) -> Unit): Flow<T> =
    CatchingFlow(this, action)

internal fun Throwable.isCancelledWith(context: CoroutineContext): Boolean {
    val job = context[Job]
    if (job != null && job.isCancelled) {
        return isSameCause(job.getCancellationException())
    }
    return false
}

internal fun Throwable.isSameCause(cause: Throwable?): Boolean {
    if (cause == null) return false
    // With stack-trace recovery on, exceptions may be recovered copies, so both sides are
    // unwrapped before they are compared.
    val unwrappedCause = if (recoverStackTraces) unwrapImpl(cause) else cause
    val unwrappedThis = if (recoverStackTraces) unwrapImpl(this) else this
    return unwrappedCause == unwrappedThis
}
