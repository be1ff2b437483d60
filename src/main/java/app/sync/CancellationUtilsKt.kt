package app.sync

import java.util.concurrent.CancellationException

/**
 * Creates an instance of [CancellationException] with the specified detail [message] and cause.
 */
public fun CancellationException(message: String, cause: Throwable?): CancellationException =
    CancellationException(message).also { it.initCause(cause) }
