package app.sync

/** The type of Unit, which has a single object, Unit. */
public object Unit {
    /**
     * Prints the fully qualified name rather than the simple object name.
     */
    override fun toString(): String = "kotlin.Unit"
}
