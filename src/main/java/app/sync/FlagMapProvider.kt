/*
 * Each call returns a separate empty Int-to-Boolean map, so callers never share flags.
 */
package app.sync

internal object FlagMapProvider : () -> MutableMap<Int, Boolean> {
    override fun invoke(): MutableMap<Int, Boolean> = mutableMapOf<Int, Boolean>()
}
