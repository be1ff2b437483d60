/*
 * Coroutine context element that handles exceptions, looked up in a context through its companion
 * key.
 */
package app.sync

import kotlin.coroutines.CoroutineContext

interface ExceptionHandler : CoroutineContext.Element {
    fun handle(context: CoroutineContext, exception: Throwable)

    companion object DefaultHandlerKey : CoroutineContext.Key<ExceptionHandler>
}
