/*
 * Delegates all CoroutineContext operations to the wrapped context while holding a throwable.
 */
package app.sync

import kotlin.coroutines.CoroutineContext

class CoroutineExceptionContext(private val exception: Throwable, private val context: CoroutineContext) :
    CoroutineContext by context {
}
