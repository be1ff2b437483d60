/*
 * Pairs a result with a handler to run, given the cancellation cause.
 */
package app.sync

data class CompletedWithCancellation(
    @JvmField public val result: Any?,
    @JvmField public val onCancellation: (cause: Throwable) -> Unit
)
