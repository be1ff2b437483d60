/*
 * An object restricted to its library group whose static prepare does nothing.
 */
package app.sync

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LibraryMarker {
    @JvmStatic
    fun prepare() {
    }
}
