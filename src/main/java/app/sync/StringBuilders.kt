/*
 * Appends every given string in order and returns the same builder for chaining.
 */
package app.sync

fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    for (item in value) {
        append(item)
    }
    return this
}
