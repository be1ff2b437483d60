package com.ralrilor.game.pbn.modules.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.PlaceholderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.databinding.HeaderWelfareBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/**
 * The welfare page's list: the join-the-activity cell (a PlaceholderItem) and the welfare
 * pictures, which are drawn as WelfareAdapter draws them. A picture cell answers child clicks as
 * item_welfare_cover, the join cell as item_welfare_cover_container.
 */
class WelfareListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(0), LoadMoreModule {
    private val cells = Cells()

    override fun getDefItemViewType(position: Int): Int =
        if (data[position] is PlaceholderItem) TYPE_PLACEHOLDER else TYPE_PICTURE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The picture cells read their sizes from the context of the list they are shown in.
        cells.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_PICTURE) {
            return cells.createCell(parent).also { it.itemView.id = R.id.item_welfare_cover }
        }
        val binding = HeaderWelfareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.id = R.id.item_welfare_cover_container
        return BaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is ColoringEntity) cells.bindCell(holder, item)
    }

    /** A picture cell is drawn afresh whatever the payload (its unlock badge, its progress). */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        convert(holder, item)
    }

    /** Puts [entity] at [index] and redraws that cell with [payload]. */
    fun refreshEntity(index: Int, entity: ColoringEntity, payload: Int) {
        if (index >= data.size) return
        data[index] = entity
        notifyItemChanged(index + headerLayoutCount, payload)
    }

    private class Cells : WelfareAdapter() {
        fun createCell(parent: ViewGroup): BaseViewHolder = onCreateDefViewHolder(parent, 0)

        fun bindCell(holder: BaseViewHolder, item: ColoringEntity) {
            @Suppress("UNCHECKED_CAST")
            convert(holder as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder, item)
        }
    }

    companion object {
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_PICTURE = 2
    }
}
