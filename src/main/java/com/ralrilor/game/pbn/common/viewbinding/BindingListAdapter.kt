/*
 * Adapts a RecyclerView list of untyped items by handing view creation to a supplied binding
 * inflater and item binding to a supplied callback, while ListAdapter diffs each submitted list
 * with the given item callback.
 */
package com.ralrilor.game.pbn.common.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

class BindingListAdapter(
    private val inflate: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> ViewBinding,
    private val onBindViewHolder: (BindingViewHolder<ViewBinding>, Any) -> Unit,
    val diffCallback: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any, BindingViewHolder<ViewBinding>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        return BindingViewHolder(parent, inflate)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        // Position indexes the list ListAdapter last committed, so the callback gets the item
        // currently shown there.
        onBindViewHolder.invoke(holder, currentList[position])
    }
}
