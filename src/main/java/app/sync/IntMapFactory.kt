/*
 * Each call returns a new empty LinkedHashMap, so Int entries are iterated in the order they were
 * inserted.
 */
package app.sync

internal object IntMapFactory : () -> LinkedHashMap<Int, Int> {
    override fun invoke(): LinkedHashMap<Int, Int> = LinkedHashMap()
}
