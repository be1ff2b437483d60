/*
 * Creates a fragment's view binding on the first property read and caches it until the fragment's
 * view lifecycle is destroyed. The cache is then cleared, so the next read binds the newly created
 * view.
 */
package com.ralrilor.game.pbn.common.viewbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding
import ll1l11ll1l.zn0

/**
 * 返回fragment的viewBinding对象，视图销毁时自动释放
 * 不要在onViewCreated之前调用
 */
class FragmentBindingDelegate<VB : ViewBinding>(private val bind: (View) -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            // requireView throws if no view exists yet or it was already destroyed.
            val newBinding = bind(thisRef.requireView())
            if (newBinding is ViewDataBinding) {
                // Layout observers then follow the view lifecycle rather than the fragment's.
                newBinding.lifecycleOwner = thisRef.viewLifecycleOwner
            }
            binding = newBinding
            //避免内存泄露
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (thisRef is zn0) {
                        thisRef.a()
                    }
                    binding = null
                }

            })
        }
        return binding!!
    }


}
