/*
 * Unchecked error that carries a sync failure message and its cause.
 */
package app.sync

class SyncError(message: String, cause: Throwable) : Error(message, cause)
