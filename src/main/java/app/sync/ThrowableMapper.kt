/*
 * Maps a throwable class to a function that wraps instances of it.
 */
package app.sync

public abstract class ThrowableMapper {
    public abstract fun wrapThrowable(throwableClass: java.lang.Class<out Throwable>): (Throwable) -> Throwable
}
