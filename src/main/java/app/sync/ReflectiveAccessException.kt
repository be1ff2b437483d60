/*
 * A checked exception that carries an IllegalAccessException as its cause.
 */
package app.sync

class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
