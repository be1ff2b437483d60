/*
 * Holds one shared BuiltInsProvider, built eagerly; construction runs initialize(false) only when
 * initializeBuiltIns is true.
 */
package app.sync

class BuiltInsProvider(initializeBuiltIns: Boolean = true) : AbstractBuiltIns(ModuleName("DefaultBuiltIns")) {

    companion object{
        private val default = BuiltInsProvider(true)

        @JvmStatic
        fun getInstance() = default
    }

    init {
        if (initializeBuiltIns) {
            initialize(false)
        }
    }
}
