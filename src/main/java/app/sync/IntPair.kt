/*
 * Immutable holder for two Int values, compared by identity since it is not a data class.
 */
package app.sync

internal
class IntPair(val first: Int, val second: Int)
