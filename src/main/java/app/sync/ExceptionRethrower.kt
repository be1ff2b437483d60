/*
 * Collects a flow by throwing the stored error for whatever value arrives.
 */
package app.sync

import kotlinx.coroutines.flow.FlowCollector

class ExceptionRethrower : FlowCollector<Any?> {

    var error: Throwable? = null

    override suspend fun emit(value: Any?) {
        throw error!!
    }
}
