/*
 * Creates a coroutine dispatcher bound to the calling thread.
 */
package app.sync

internal fun createThreadDispatcher(): CoroutineDispatcher2 = ThreadBoundDispatcher(Thread.currentThread())
