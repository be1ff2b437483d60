/*
 * Defines a marker coroutine context element with no data, looked up in a context through its
 * companion Key.
 */
package app.sync

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AppCoroutineElement: AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<AppCoroutineElement>
}
