package app.sync

import kotlin.coroutines.CoroutineContext

/**
 * Key for elements whose type E narrows the base key's type B. safeCast returns null when an
 * element is not an E.
 */
internal abstract class FilteredKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (element: CoroutineContext.Element) -> E?,
) : CoroutineContext.Key<E> {
    // the topmost key of the hierarchy: a FilteredKey base key is replaced by its own base key type
    public val baseKeyType: CoroutineContext.Key<*> =
        if (baseKey is FilteredKey<*, *>) baseKey.baseKeyType else baseKey

    // checks if a given Key is a part of current hierarchy = this is either the key or its base key.
    internal fun matchesKey(key: CoroutineContext.Key<*>): Boolean = key === this || baseKeyType === key

    // casts an element to E using safeCast
    internal fun castElement(element: CoroutineContext.Element): E? = safeCast(element)
}
