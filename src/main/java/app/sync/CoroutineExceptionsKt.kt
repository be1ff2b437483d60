/*
 * Passes a coroutine failure to the context's CoroutineExceptionHandler if one is present,
 * otherwise to handleCoroutineExceptionImpl; if the handler itself throws, both throwables are
 * merged and passed on instead.
 */
package app.sync

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        handleCoroutineExceptionImpl(context, mergeExceptions(exception, t))
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

internal fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // The same instance means the handler rethrew the original failure, so no wrapper is built.
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
