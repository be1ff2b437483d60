/*
 * Declares a factory contract for value holders, lazy values and several kinds of cache. Each one
 * is built from a provider, loader or factory lambda supplied by the caller; the storage and
 * threading behaviour is left to the implementation.
 */
package app.sync

interface MemoizationFactory {
    fun <T : Any> createValueHolder(provider: () -> T?, fallback: T?): ValueHolder<T>
    fun <T : Any> createLazyValue(producer: () -> T?): LazyValue<T>
    fun <K, V> createLruCache(): LruCache<K, V>
    fun <K : Any, V> createLoadingCache(loader: (K) -> V): LoadingCache<K, V>
    fun <K : Any, V> createSynchronizedCache(): KeyValueStore<K, V>
    fun <T : Any> getOrCompute(provider: () -> T?): T
    fun <T> createFallbackHolder(provider: () -> T?, fallback: (Boolean) -> T, predicate: (T) -> Unit): ValueHolder<T>
    fun <T : Any> createLazyOrNull(provider: () -> T?): ValueHolder<T?>
    fun <K : Any, V> createWeakCache(factory: (K) -> V): WeakCache<K, V>
}
