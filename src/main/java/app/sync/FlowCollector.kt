/*
 * Declares a source that suspends while emitting its values into a collector.
 */
package app.sync

interface FlowCollector<T>   {
    suspend fun collectInto(action: kotlinx.coroutines.flow.FlowCollector<in T>)
}
