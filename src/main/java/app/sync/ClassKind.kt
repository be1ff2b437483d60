/*
 * Kinds of class declaration; objects and enum entries are flagged together.
 */
package app.sync

enum class ClassKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT;

    val isObjectOrEntry: Boolean
        get() = (this == OBJECT || this == ENUM_ENTRY)
}
