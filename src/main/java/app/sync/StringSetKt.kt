/*
 * Returns the descriptor's element names as a set through elementNameSet.
 */
package app.sync

internal fun SerialDescriptor.toStringSet(): Set<String> = elementNameSet()
