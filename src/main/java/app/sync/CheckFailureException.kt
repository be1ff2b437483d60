/*
 * An IllegalStateException carrying only a message, so handlers for IllegalStateException also
 * catch it.
 */
package app.sync

class CheckFailureException(message: String) : IllegalStateException(message)
