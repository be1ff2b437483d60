/*
 * Forwards segment cancellations to a delegate, which must be assigned before any onCancel call.
 */
package app.sync

import kotlinx.coroutines.internal.Segment

class DisposableHandler<E> : Disposable {

    lateinit var delegate: Delegate<ReceiveResult<out E>>

    override fun onCancel(segment: Segment<*>, index: Int) {
        delegate.onCancel(segment, index)
    }
}
