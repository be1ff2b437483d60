/*
 * Exposes a CoroutineContext that implementers must supply.
 */
package app.sync

import kotlin.coroutines.CoroutineContext

interface CoroutineContextHolder {
    val coroutineContext: CoroutineContext
}
