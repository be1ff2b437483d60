/*
 * Loads a class through this loader without initializing it, or returns null when it is not found.
 */
package app.sync

public fun ClassLoader.findClassOrNull(fqName: String): Class<*>? = try {
    Class.forName(fqName, false, this)
} catch (exception: ClassNotFoundException) {
    null
}
