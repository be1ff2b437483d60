/*
 * Base fragment that inflates a ViewBinding of type T from its generic argument and tracks its own
 * state in isResume and isDestroyed. The view is created in onCreateView; then onViewCreated
 * registers with EventBus if enabled, runs initData and runs onLazyClick. The binding stays
 * available until onDetach. onDestroy unregisters from EventBus.
 */
package com.ralrilor.game.pbn.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.common.viewbinding.inflateBindingWithGeneric
import org.greenrobot.eventbus.EventBus

/**
 * 使用 viewbinding，_binding 在 onCreateView 中赋值，在 onDetach 中置空
 */
abstract class BaseFragment<T : ViewBinding>(layoutId: Int = 0) : Fragment() {

    private var _binding: T? = null

    /**
     * Throws if it is read before onCreateView or after onDetach.
     */
    val binding get() = _binding!!

    var isResume: Boolean = false

    /**
     * Starts true, so isAlive stays false until the view has been created.
     */
    var isDestroyed = true

    fun isAlive(): Boolean {
        return this.activity != null && activity?.isFinishing != true && activity?.isDestroyed != true && this.isAdded && !isDestroyed
    }

    /**
     * 初始化全局变量
     */
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater given, and does not
        // attach to container; the framework adds the root view.
        _binding = inflateBindingWithGeneric(layoutInflater, container, false)
        isDestroyed = false

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true

        if (useEventBus()) {
            // Checked first, since EventBus throws when unregistering an object that was never
            // registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        _binding = null
    }

    /**
     * 是否使用 eventBus， 在绑定view后，数据初始化前执行
     */
    open fun useEventBus() = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a fragment through a transaction does not pause it, so this keeps isResume right
        // for show and hide as well.
        isResume = !hidden
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDestroyed = false
        if (useEventBus()) {
            // Checked so that a view created again does not register the same fragment twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        initData()
        onLazyClick()
    }

    open fun onLazyClick() {}
}
