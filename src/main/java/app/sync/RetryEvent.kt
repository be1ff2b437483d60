package app.sync

/** Asks for a failed load to be retried. */
class RetryEvent
