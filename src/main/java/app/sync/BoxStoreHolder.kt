package app.sync

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder

/**
 * Holds the program's one ObjectBox store. MyApplication creates it at start; until then, and if
 * it was never created, boxStore is null and the callers' safe calls do nothing.
 */
object BoxStoreHolder {

    @JvmStatic
    var boxStore: BoxStore? = null
        private set

    /** Builds the store once, from the model MyApplication passes at start; later calls keep it. */
    @JvmStatic
    fun init(builder: BoxStoreBuilder) {
        if (boxStore == null) {
            boxStore = builder.build()
        }
    }

    /** The box of entity class T, or null without a store. */
    inline fun <reified T> box(): Box<T>? = boxStore?.boxFor(T::class.java)
}
