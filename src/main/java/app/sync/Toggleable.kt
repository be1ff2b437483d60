package app.sync

/**
 * An object that reports whether it is enabled.
 */
internal interface Toggleable : Identifiable {
    /**
     * `true` if the object is enabled; otherwise, `false`.
     */
    val isEnabled: Boolean
}
