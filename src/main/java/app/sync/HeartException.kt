/*
 * Declares an unchecked exception that carries no message or cause.
 */
package app.sync

class HeartException : RuntimeException()
