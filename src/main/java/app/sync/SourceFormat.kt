/*
 * Two content formats: source and binary.
 */
package app.sync

enum class SourceFormat {
    SOURCE,
    BINARY
}
