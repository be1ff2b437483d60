package app.sync

/**
 * A name tagged with a type parameter.
 */
class NamedValue<out T>(val name: String) {

    /**
     * Prints only the name, because the type parameter is not part of it.
     */
    override fun toString() = name

}
