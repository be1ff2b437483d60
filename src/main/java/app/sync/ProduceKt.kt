package app.sync

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts a producer coroutine that runs [block] and returns it as the channel it sends to.
 *
 * @param context context of the coroutine. The default value is [EmptyCoroutineContext].
 * @param capacity capacity of the channel's buffer (no buffer by default).
 * @param onBufferOverflow configures an action on buffer overflow.
 * @param start coroutine start option. The default value is [CoroutineStart.DEFAULT].
 * @param onCompletion optional completion handler for the producer coroutine.
 * @param block the coroutine code.
 */
public fun <E> CoroutineContextHolder.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    @Suppress("DEPRECATION") onCompletion: ((cause: Throwable?) -> Unit)? = null,
    @Suppress("DEPRECATION")
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    // The default capacity 0 gives no buffer, so sends wait for a receiver under SUSPEND.
    val channel = ChannelBuffer<E>(
        capacity = capacity,
        onBufferOverflow = onBufferOverflow
    )
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    // The coroutine is passed as the receiver, giving block its ProducerScope to send into the
    // channel.
    coroutine.start(start, coroutine, block)
    // The coroutine itself is handed back as the ReceiveChannel.
    return coroutine
}
