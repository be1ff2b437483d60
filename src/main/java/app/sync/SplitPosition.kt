/*
 * Three named split positions, with no fields or behavior.
 */
package app.sync

internal enum class SplitPosition {
    BEGINNING,

    MIDDLE,

    AFTER_DOT
}
