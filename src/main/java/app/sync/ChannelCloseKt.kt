package app.sync

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Cancels the consumer.
 *
 * @param e the cause of pipeline processing failure if any, or `null` if everything is fine.
 */
internal fun cancelConsumer(channel: ReceiveChannel<*>, e: Throwable?) {
    // A failure that is not a cancellation is wrapped as the cause of a CancellationException;
    // null cancels with no cause.
    val cause = e?.let {
        if (it is CancellationException) it
        else CancellationException("Channel was consumed, consumer had failed", e)
    }
    channel.cancel(cause)
}
