/*
 * One shared zero-length array of continuations, reusable wherever an empty one is needed.
 */
package app.sync

import kotlin.coroutines.Continuation

object EmptyArrays {

    val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf<Continuation<*>>()
}
