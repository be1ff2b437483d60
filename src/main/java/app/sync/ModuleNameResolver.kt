/*
 * Finds the name of the Java module that owns a continuation's class, through reflection so it
 * still runs where java.lang.Module is absent. The first lookup caches either the three Method
 * handles or the NONE marker, and later calls reuse that result.
 */
package app.sync

import java.lang.reflect.Method

object ModuleNameResolver {
    private var cachedRefs: ModuleRefs? = null
    private val NONE = ModuleRefs(null, null, null)

    fun resolveModuleName(continuation: CoroutineContinuation): String? {
        val refs = cachedRefs ?: lookupModuleRefs(continuation)
        // NONE means an earlier lookup failed, so this returns null without retrying.
        if (refs === NONE) return null
        val module = refs.module?.invoke(continuation.javaClass) ?: return null
        // An unnamed module has no descriptor, so this path ends with null.
        val descriptor = refs.descriptor?.invoke(module) ?: return null
        return refs.name?.invoke(descriptor) as? String
    }

    fun lookupModuleRefs(obj: CoroutineContinuation): ModuleRefs {
        return try {
            val getModule: Method = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = obj.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptor: Method = moduleClass.getDeclaredMethod("getDescriptor")
            val descriptorClass = obj.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getName: Method = descriptorClass.getDeclaredMethod("name")
            cachedRefs = ModuleRefs(getModule, getDescriptor, getName)
            cachedRefs!!
        } catch (ignore: Exception) {
            cachedRefs = NONE
            NONE
        }
    }

    class ModuleRefs(val module: Method?, val descriptor: Method?, val name: Method?)
}
