package app.sync

import java.util.concurrent.ConcurrentHashMap

/**
 * 存放在 Map 里的缓存数据容器
 */
internal class CacheMap<T : Any>(
    private val compute: (Callable2<*>) -> Provider<T>
) : CacheStore<T> {

    private val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    /**
     * 按 key 对应的 Java 类缓存并获取 [Provider]
     */
    override fun get(key: Callable2<Any>): Provider<T> {
        // 取得 key 对应的 Java 类
        val jClass = key.toJavaClass()
        // Concurrent misses may both call compute, but putIfAbsent keeps the first stored entry
        // and every caller gets that one.
        return (cache[jClass] ?: CacheEntry<T>(compute(key)).let {
            // 需要存放
            cache.putIfAbsent(jClass, it) ?: it
        }).provider
    }

}
