package app.sync

/**
 * It is usable as a (Throwable) -> Unit function, and subclasses must implement both invoke and
 * handleError.
 */
abstract class ThrowableConsumer : (Throwable) -> Unit {
    /**
     * Handles the given [error].
     */
    abstract fun handleError(error: Throwable)
}
