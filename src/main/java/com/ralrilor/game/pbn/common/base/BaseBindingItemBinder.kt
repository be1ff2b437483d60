/*
 * Builds a multi-type list's rows from a view-binding inflate function instead of a layout id.
 * onCreateViewHolder inflates through that function and wraps the result in the inner holder,
 * whose binding field gives typed access to the row's views.
 */
package com.ralrilor.game.pbn.common.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.binder.BaseItemBinder

abstract class BaseBindingItemBinder<T, VB : ViewBinding>(
        val inflateFun: (LayoutInflater, ViewGroup, Boolean) -> VB
) :
        BaseItemBinder<T, BaseBindingItemBinder<T, VB>.BaseItemBinderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemBinderViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing false leaves attaching the row to parent up to the RecyclerView.
        val binding = inflateFun(inflater, parent, false)
        return BaseItemBinderViewHolder(binding)
    }

    inner class BaseItemBinderViewHolder(viewBinding: ViewBinding) : BaseViewHolder(viewBinding.root) {
        /**
         * The unchecked cast holds for holders built in onCreateViewHolder, since their binding
         * comes from inflateFun.
         */
        val binding = viewBinding as VB
    }

}
