/*
 * Set difference and union that build new insertion-ordered sets and leave the receiver unchanged.
 */
package app.sync

operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = CollectionConversions.convertForSetOperation(elements, this)
    return when {
        other.isEmpty() -> this.toSet()
        // When other is a Set, each receiver element is kept only if absent from it; otherwise
        // removeAll strips every match.
        other is Set<*> -> {
            this.filterTo(LinkedHashSet<T>()) { it !in other }
        }
        else -> {
            val result = LinkedHashSet(this)
            result.removeAll(other)
            result
        }
    }
}

operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    val count = when (elements) {
        is Collection<T> -> elements.size
        else -> null
    }
    // A known count sizes exactly: 3 elements plus a 4-item list gives capacity for 7. An unsized
    // iterable falls back to twice the receiver size.
    val result = LinkedHashSet<T>(MapFactory.mapCapacity(if (count == null) size * 2 else count + size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(MapFactory.mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
