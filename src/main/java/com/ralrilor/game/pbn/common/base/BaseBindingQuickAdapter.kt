package com.ralrilor.game.pbn.common.base

import android.view.LayoutInflater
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
        return BindingQuickHolder(binding)
    }

    inner class BindingQuickHolder(viewBinding:ViewBinding) : BaseViewHolder(viewBinding.root){
        /**
         * Unchecked cast; holds for holders built from the result of inflateFun.
         */
        val binding = viewBinding as VB
    }

}
