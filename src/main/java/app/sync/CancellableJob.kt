/*
 * Declares a cancellable job that supplies its own CancellationException.
 */
package app.sync

import java.util.concurrent.CancellationException

interface CancellableJob : Entity2 {
    fun getCancellationError(): CancellationException
}
