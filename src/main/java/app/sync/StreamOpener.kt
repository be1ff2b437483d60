/*
 * Opens an input stream by fully qualified name; implementations may return null.
 */
package app.sync

import java.io.InputStream

interface StreamOpener {
    fun openStream(fqName: FqName): InputStream?
}
