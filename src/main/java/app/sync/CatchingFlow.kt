/*
 * Collects upstream; when catchImpl returns an upstream failure, the handler runs on the same
 * collector, which can emit further values.
 */
package app.sync

internal class CatchingFlow<T>(
    private val upstream: Flow<T>,
    private val handler: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {
    override suspend fun collectInto(collector: FlowCollector<T>) {
        val cause = upstream.catchImpl(collector)
        if (cause != null) {
            collector.handler(cause)
        }
    }
}
