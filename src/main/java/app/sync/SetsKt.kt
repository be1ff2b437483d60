package app.sync

/**
 * Returns the shared empty read-only set.
 */
fun <T> emptySet(): Set<T> = EmptyReadOnlySet

/**
 * Returns a new [HashSet] holding the given elements.
 */
fun <T> varargHashSet(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(hashCapacity(elements.size)))

/**
 * Returns a new [LinkedHashSet] holding the given elements in their order.
 */
fun <T> varargLinkedHashSet(vararg elements: T): LinkedHashSet<T> =
    elements.toCollection(LinkedHashSet(hashCapacity(elements.size)))

/**
 * Returns a new insertion-ordered set holding the given elements.
 */
fun <T> varargSet(vararg elements: T): Set<T> =
    elements.toCollection(LinkedHashSet(hashCapacity(elements.size)))

/**
 * Returns the empty set for an empty receiver, a single-element set for a receiver
 * with one element, or the receiver itself otherwise.
 */
fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    // Every empty receiver maps to one shared instance, not a new set.
    0 -> emptySet()
    // Size is exactly one here, so next() returns the lone element.
    1 -> singletonSetOf(iterator().next())
    else -> this
}

/**
 * Returns a read-only set of the given elements, or the empty set when there are none.
 */
fun <T> readOnlySetOf(vararg elements: T): Set<T> =
    if (elements.size > 0) elements.toSet() else emptySet()
