/*
 * A TaskDispatcher that can be closed; its key is based on TaskDispatcher.Key and casts safely,
 * giving null for other dispatchers.
 */
package app.sync

import java.io.Closeable

abstract class CloseableContextElement : TaskDispatcher(), Closeable {
    companion object ElementKey : ContextElementKey<TaskDispatcher, CloseableContextElement>(
        TaskDispatcher.Key,
        { it as? CloseableContextElement }
    )
}
