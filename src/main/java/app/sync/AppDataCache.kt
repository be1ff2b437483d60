package app.sync

/** A process-wide in-memory store of values shared between screens; the main screen clears it when it is destroyed. */
class AppDataCache private constructor() {
    private val store = HashMap<String, Any?>()

    fun getStore(): MutableMap<String, Any?> = store

    companion object {
        private val holder by lazy { AppDataCache() }

        @JvmStatic
        fun getInstance(): AppDataCache = holder
    }
}
