/*
 * Forwards values downstream and records any exception thrown there before rethrowing, so
 * catchImpl can tell it apart from upstream failures.
 */
package app.sync

internal class CatchImplCollector<T>(
    private val collector: FlowCollector<T>,
    private val holder: ValueRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            return collector.emit(value)
        } catch (e: Throwable) {
            holder.value = e
            throw e
        }
    }
}
