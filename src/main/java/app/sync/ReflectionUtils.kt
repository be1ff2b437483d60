/*
 * Null-returning wrappers over Java reflection: each lookup or call catches its specific checked
 * failure and returns null instead of throwing.
 */
package app.sync

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun forName(className: String): Class<*>? = try {
        // Class.forName resolves through the loader that defined ReflectionUtils and initializes
        // the class, whereas loadClassWith uses the Context's class loader.
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    }

    @JvmStatic
    fun loadClassWith(context: Context, className: String): Class<*>? = try {
        context.classLoader.loadClass(className)
    } catch (e: ClassNotFoundException) {
        null
    }

    /**
     * get declared method
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? =
        try {
            // getDeclaredMethod finds any method declared on clazz itself, private included, but
            // not inherited ones; getMethod below finds only public ones, inherited included.
            clazz.getDeclaredMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? = try {
        clazz.getMethod(methodName, *args)
    } catch (e: NoSuchMethodException) {
        null
    }

    /**
     * invoke method
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, o: Any?, vararg args: Any?): Any? = try {
        // A null result can also mean a void method or a null return value; clazz.cast and wrong
        // arguments can still throw.
        method.invoke(clazz.cast(o), *args)
    } catch (e: IllegalAccessException) {
        null
    } catch (e: InvocationTargetException) {
        null
    }
}
