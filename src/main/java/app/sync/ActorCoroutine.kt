/*
 * Wraps a channel buffer as an active, send-capable channel coroutine whose cancellation and
 * failures both end by closing that buffer.
 */
package app.sync

class ActorCoroutine<E>(
    parentContext: CoroutineContext, channel: ChannelBuffer<E>,
) : AbstractChannel<E>(parentContext, channel, active = true, send = true), ChannelBridge<E> {

    override fun cancelChannel(cause: Unit) {
        channel.close()
    }

    override fun handleException(exception: Throwable, isSend: Boolean) {
        // The exception goes to the coroutine's handler only when close returns false, which
        // usually means the channel was already closed, and only for non-send failures.
        if (!channel.close(exception) && !isSend) {
            handleCoroutineException(context, exception)
        }
    }

    override val isActive: Boolean
        get() = super<AbstractChannel>.isActive

}
