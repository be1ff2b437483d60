/*
 * Finds each generated binding class by listing the compiled classes in the binding package's
 * class-path directories. It inflates each one through its static inflate method, using an
 * inflater themed with AppTheme and backed by a started FragmentActivity. A binding that throws
 * while inflating fails the test under its own name, with the exception it threw.
 */
package com.ralrilor.game.pbn.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class in the build inflates its layout and finds all the views it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesUnderTheAppTheme() {
        // Only directory URLs are listed, so a binding package packed in a jar would yield no
        // names and trip the non-empty check below.
        val names = javaClass.classLoader!!.getResources("com/ralrilor/game/pbn/databinding").toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        assertTrue(names.isNotEmpty())
        // an activity's inflater: layouts that host a fragment (FragmentContainerView with android:name) need its FragmentManager
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(ContextThemeWrapper(host, R.style.AppTheme))
        for (name in names) {
            val cls = Class.forName("com.ralrilor.game.pbn.databinding.$name")
            // Classes whose names end in Binding but do not implement ViewBinding are skipped.
            if (!ViewBinding::class.java.isAssignableFrom(cls)) continue
            val single = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val binding = try {
                if (single != null) {
                    single.invoke(null, inflater)
                } else {
                    // <merge> layouts inflate into a parent
                    cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                        .invoke(null, inflater, android.widget.FrameLayout(inflater.context))
                }
            } catch (e: InvocationTargetException) {
                // Reflection wraps the binding's own error, so the target exception is the one
                // reported.
                fail("$name: ${e.targetException}")
            }
            assertTrue(name, (binding as ViewBinding).root is View)
        }
    }
}
