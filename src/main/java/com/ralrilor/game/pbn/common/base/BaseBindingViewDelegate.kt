/*
 * Base for a multi-type adapter whose view holders carry a ViewBinding of type VB. It inflates VB
 * for every new holder, so subclasses read holder.binding in place of finding views by id.
 */
package com.ralrilor.game.pbn.common.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.common.viewbinding.inflateBindingWithGeneric

abstract class BaseBindingViewDelegate<T , VB :ViewBinding> :
    BaseDelegateMultiAdapter<T, BaseBindingViewDelegate<T,VB>.BindingViewDelegateHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewDelegateHolder {
        // Resolves VB from this adapter subclass's generic type argument and inflates it into
        // parent.
        return BindingViewDelegateHolder(inflateBindingWithGeneric<VB>(this, parent))
    }

    inner class BindingViewDelegateHolder : BaseViewHolder {
        private val _binding: ViewBinding

        val binding: VB
            get() = _binding as VB

        // Wraps a plain item view in a binding whose root is that view
        constructor(itemView: View) : this(ViewBinding { itemView })

        constructor(binding: ViewBinding) : super(binding.root) {
            _binding = binding
        }
    }
}
