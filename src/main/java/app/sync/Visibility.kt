package app.sync

abstract class Visibility(
    open val name: String,
    val isExternal: Boolean
) {
    /**
     * Compares this visibility with another one.
     */
    open fun compareTo(visibility: Visibility): Int? = VisibilityComparator.compare(this, visibility)

    /**
     * Returns the base form of this visibility; itself by default.
     */
    open fun normalize(): Visibility = this

    /**
     * Final, so every subclass prints as its name.
     */
    final override fun toString() = name
}
