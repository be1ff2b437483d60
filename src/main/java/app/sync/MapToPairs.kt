/*
 * Converts a map's entries into a list of key-value pairs in iteration order. It returns shared
 * lists for zero or one entry and a presized ArrayList otherwise.
 */
package app.sync

fun <K, V> Map<out K, V>.toPairList(): List<Pair<K, V>> {
    if (size == 0) return emptyList()
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(Pair(first.key, first.value))
    }
    val result = ArrayList<Pair<K, V>>(size)
    result.add(Pair(first.key, first.value))
    do {
        val entry = iterator.next()
        result.add(Pair(entry.key, entry.value))
    } while (iterator.hasNext())
    return result
}
