/*
 * Closes a nullable resource; if an earlier failure is passed, any close error is attached to it
 * as suppressed.
 */
package app.sync

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
