/*
 * Wraps a ViewBinding as a RecyclerView holder over its root; the internal constructor inflates
 * unattached from the parent's context, since RecyclerView attaches item views itself.
 */
package com.ralrilor.game.pbn.common.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<VB: ViewBinding>(val binding:VB) : RecyclerView.ViewHolder(binding.root) {

    internal constructor(parent: ViewGroup, inflate: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB):this(inflate.invoke(
        LayoutInflater.from(parent.context),parent,false))
}
