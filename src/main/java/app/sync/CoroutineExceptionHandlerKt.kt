/*
 * Passes an unhandled coroutine exception to every platform handler, then attaches the coroutine
 * context as a suppressed diagnostic and hands the exception to the final-resort propagation,
 * unless a handler stops processing first.
 */
package app.sync

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.propagateExceptionFinalResort

internal fun handleCoroutineExceptionImpl(context: CoroutineContext, exception: Throwable) {
    // every registered handler gets the exception
    for (handler in platformExceptionHandlers) {
        try {
            handler.handle(context, exception)
        } catch (processed: SafeException) {
            return
        } catch (t: Throwable) {
            propagateExceptionFinalResort(mergeExceptions(exception, t))
        }
    }
    // attach the context for diagnostics; a failure here is ignored
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (t: Throwable) {
    }
    propagateExceptionFinalResort(exception)
}
