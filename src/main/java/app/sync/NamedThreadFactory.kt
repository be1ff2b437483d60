package app.sync

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread factory that names its threads after [name] and a running number.
 *
 * @param name prefix of the thread names
 */
internal class NamedThreadFactory(private val name: String) : ThreadFactory {

    /**
     * Delegating keeps the default factory's settings: non-daemon threads at normal priority.
     */
    private val threadFactory = Executors.defaultThreadFactory()

    /**
     * Running number appended to the thread names
     */
    private val atomicInteger:AtomicInteger = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        return threadFactory.newThread(r).also {
            // Numbering starts at 1 and is atomic, so a name "io" gives "io-th-1", "io-th-2" even
            // under concurrent calls.
            it.name = "$name-th-${atomicInteger.incrementAndGet()}"
        }
    }
}
