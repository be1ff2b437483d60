package app.sync

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.e
import kotlinx.coroutines.internal.f

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // every registered handler gets the exception
    for (handler in e.a()) {
        try {
            handler.handle(context, exception)
        } catch (processed: SafeException) {
            // A SafeException ends handling, so later handlers and the final report are skipped.
            return
        } catch (t: Throwable) {
            // A handler's own failure is reported merged with the original exception, and the loop
            // continues.
            e.b(exception.mergeExceptions(t))
        }
    }
    // attach the context for diagnostics; a failure here is ignored
    try {
        exception.addSuppressed(f(context))
    } catch (t: Throwable) {
    }
    e.b(exception)
}
