package app.sync

/**
 * AdError with the fixed code 10034 and nothing else added.
 */
internal class ErrorResponse : AdError(10034)
