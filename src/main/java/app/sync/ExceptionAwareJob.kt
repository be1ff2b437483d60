package app.sync

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that passes unhandled exceptions to [handleCoroutineException] and reports them as handled.
 */
open class ExceptionAwareJob(parentContext: CoroutineContext, active: Boolean)
    : AbstractCoroutine<Unit>(parentContext, true, active) {
    /**
     * Returning true tells the base coroutine the exception was handled here.
     */
    override fun handleException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
