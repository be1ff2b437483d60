package com.ralrilor.game.pbn.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingQuickAdapter<T, VB : ViewBinding>(
    private val inflateFun: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseQuickAdapter<T, BaseBindingQuickAdapter<T, VB>.BindingQuickHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingQuickHolder {
        val inflater = LayoutInflater.from(context)
        // False, because the RecyclerView adds the item view itself and rejects views that already
        // have a parent.
        val binding = inflateFun(inflater, parent,false)
        onCellCreated?.invoke(binding)
        return BindingQuickHolder(binding)
    }

    /** Runs on each new cell before its child-click views are looked up: a screen gives them the ids it listens to. */
    var onCellCreated: ((VB) -> Unit)? = null

    // Header, footer, empty and load-more views: BRVAH's reflection finds no (View) constructor on
    // this inner holder, so they get one here, with the view as their binding's root.
    override fun createBaseViewHolder(view: View): BindingQuickHolder = BindingQuickHolder(ViewBinding { view })

    inner class BindingQuickHolder(viewBinding:ViewBinding) : BaseViewHolder(viewBinding.root){
        /**
         * Unchecked cast; holds for holders built from the result of inflateFun.
         */
        val binding = viewBinding as VB
    }

}
