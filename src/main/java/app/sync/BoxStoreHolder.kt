package app.sync

import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * Holds the program's one ObjectBox store. MyApplication creates it at start; until then, and if
 * it was never created, boxStore is null and the callers' safe calls do nothing.
 */
object BoxStoreHolder {

    @JvmStatic
    var boxStore: BoxStore? = null
        private set

    /** The box of entity class T, or null without a store. */
    inline fun <reified T> box(): Box<T>? = boxStore?.boxFor(T::class.java)
}
