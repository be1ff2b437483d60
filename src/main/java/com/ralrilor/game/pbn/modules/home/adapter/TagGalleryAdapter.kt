package com.ralrilor.game.pbn.modules.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sync.GalleryAdapter
import app.sync.loadImg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.databinding.ItemCommonActivityBinding
import com.ralrilor.game.pbn.databinding.ItemJoinChallengeBinding
import com.ralrilor.game.pbn.modules.home.dao.ChallengeBean
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.CommonActivityBean

/**
 * One gallery tag's list: the pictures, drawn as GalleryAdapter draws them (payloads included),
 * and on the first tag the activity or challenge banner at the top. Every cell answers child
 * clicks as item_layout; a picture's collect overlay answers as ivShared (its mask) and ivCollect
 * (its button), the ids TagItemFragment listens to.
 */
class TagGalleryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(0), LoadMoreModule {
    private val cells = Cells().apply { onCellCreated = { it.backgroundView.id = R.id.ivShared; it.ellipseView.id = R.id.ivCollect } }

    /** Staggered lists show the pictures in two large columns, the grid in three small ones. */
    fun setStaggered(staggered: Boolean) {
        cells.useLargeLayout = staggered
    }

    override fun getDefItemViewType(position: Int): Int = when (data[position]) {
        is CommonActivityBean -> TYPE_ACTIVITY
        is ChallengeBean -> TYPE_CHALLENGE
        else -> TYPE_PICTURE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The picture cells read their sizes from the context of the list they are shown in.
        cells.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            TYPE_ACTIVITY -> BaseViewHolder(ItemCommonActivityBinding.inflate(inflater, parent, false).root)
            TYPE_CHALLENGE -> BaseViewHolder(ItemJoinChallengeBinding.inflate(inflater, parent, false).root)
            else -> cells.createCell(parent)
        }
        holder.itemView.id = R.id.item_layout
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is ColoringEntity -> cells.bindCell(holder, item, emptyList())
            is CommonActivityBean -> {
                val binding = ItemCommonActivityBinding.bind(holder.itemView)
                binding.activityTitleTv.text = item.name
                binding.activityRewardCountTv.text = item.rewardInfo.stoneCount.toString()
                binding.activityIcBack.loadImg { url = item.bannerUrl }
            }
            is ChallengeBean -> {
                val binding = ItemJoinChallengeBinding.bind(holder.itemView)
                binding.image.loadImg { url = item.bannerUrl }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        if (item is ColoringEntity) cells.bindCell(holder, item, payloads) else convert(holder, item)
    }

    /** Puts [entity] at [position] and redraws that cell with [payload]. */
    fun updateItem(position: Int, entity: ColoringEntity, payload: Int) {
        if (position >= data.size) return
        data[position] = entity
        notifyItemChanged(position + headerLayoutCount, payload)
    }

    private class Cells : GalleryAdapter() {
        fun createCell(parent: ViewGroup): BaseViewHolder = onCreateDefViewHolder(parent, 0)

        fun bindCell(holder: BaseViewHolder, item: ColoringEntity, payloads: List<Any>) {
            @Suppress("UNCHECKED_CAST")
            val cell = holder as BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder
            if (payloads.isEmpty()) convert(cell, item) else convert(cell, item, payloads)
        }
    }

    companion object {
        private const val TYPE_ACTIVITY = 1
        private const val TYPE_CHALLENGE = 2
        private const val TYPE_PICTURE = 3
    }
}
