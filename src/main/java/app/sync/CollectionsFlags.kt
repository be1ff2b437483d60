package app.sync

/**
 * Flag read from a system property; false when the property is not set.
 *
 * To use on JVM define system property like -Dkotlin.collections.convert_arg_to_set_in_removeAll=true
 */
internal object CollectionsFlags {
    /**
     * Read once when the object initializes; any value other than "true", ignoring case, gives
     * false.
     */
    @JvmField
    val convertArgToSetInRemoveAll: Boolean =
        System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll")?.toBoolean() ?: false
}
