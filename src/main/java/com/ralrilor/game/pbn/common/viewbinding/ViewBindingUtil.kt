/*
 * Creates a view binding without naming its class. The binding type is taken from the generic type
 * arguments of the owner's class or one of its superclasses, and that type's static inflate is
 * called by reflection. The overloads differ only in which inflate signature they call; the
 * Fragment extension passes the fragment itself as owner. An owner with no such argument gets
 * IllegalArgumentException.
 */
package com.ralrilor.game.pbn.common.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that [genericOwner]'s class (or a superclass) names as a type
 * argument, through that binding's static `inflate` method.
 */
fun <VB : ViewBinding> inflateBindingWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
    withGenericBindingClass(genericOwner) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
    }

/**
 * getMethod matches exact parameter types, so the flag has to be looked up as the primitive
 * boolean that inflate declares.
 */
fun <VB : ViewBinding> inflateBindingWithGeneric(
    genericOwner: Any,
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB = withGenericBindingClass(genericOwner) { clazz ->
    clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, layoutInflater, parent, attachToParent)
}

/** For list items: inflated into [parent] without attaching. */
fun <VB : ViewBinding> inflateBindingWithGeneric(genericOwner: Any, parent: ViewGroup): VB =
    inflateBindingWithGeneric(genericOwner, LayoutInflater.from(parent.context), parent, false)

fun <VB : ViewBinding> Fragment.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB = inflateBindingWithGeneric(this, layoutInflater, parent, attachToParent)

@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> withGenericBindingClass(genericOwner: Any, block: (Class<*>) -> Any?): VB {
    // Only generic superclasses are inspected. An argument that is still a type variable, as in a
    // base class declared over VB, is skipped, and the search moves one class up.
    var clazz: Class<*>? = genericOwner.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return block(argument) as VB
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}
