/*
 * Binds received-achievement items through a view-binding quick adapter. Each row gets horizontal
 * margins by its position: 12/10 for the first, 10/14 for the last and 10/10 otherwise. Its image
 * is chosen by imageType.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter

import android.view.ViewGroup

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemReceivedAchievementBinding
import com.ralrilor.game.pbn.modules.achievement.bean.ReceivedAchievementItemBean

import app.sync.ResourceStringProvider as ResUtils

class ReceivedAchievementAdapter : BaseBindingQuickAdapter<ReceivedAchievementItemBean, ItemReceivedAchievementBinding>() {

    /**
     * Dimension values are read from the context once, on first use, and reused for every row.
     */
    private val dimen14 : Float by lazy {
        context.resources.getDimension(R.dimen.dimens_14dp)
    }

    private val dimen12 : Float by lazy {
        context.resources.getDimension(R.dimen.dimens_12dp)
    }

    private val dimen10 : Float by lazy {
        context.resources.getDimension(R.dimen.dimens_10dp)
    }

    override fun convert(holder : BindingQuickHolder, item : ReceivedAchievementItemBean) {

        val layoutParams = holder.binding.root.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The branches are checked in order, so a single item at position 0 takes the
            // first-row margins, not the last-row ones.
            when (holder.adapterPosition) {
                0 -> {

                    layoutParams.apply {
                        this.marginStart = dimen12.toInt()
                        this.marginEnd = dimen10.toInt()
                    }
                }
                data.lastIndex -> {
                    layoutParams.apply {
                        this.marginStart = dimen10.toInt()
                        this.marginEnd = dimen14.toInt()
                    }
                }
                else -> {
                    layoutParams.apply {
                        this.marginStart = dimen10.toInt()
                        this.marginEnd = dimen10.toInt()
                    }
                }
            }
            // Setting the params back on the root makes the view use the changed margins.
            holder.binding.root.layoutParams = layoutParams
        }


        // Type 1 looks up a mipmap by the item's name string, type 3 uses the refresh drawable,
        // and any other value falls back to the empty-achievement image.
        if (item.imageType == 1) {
            val imgRes = ResUtils.getMipmapId(item.mipmapStr)
            holder.binding.ivReceivedAchievement.setImageResource(imgRes)
        } else if (item.imageType == 3) {
            holder.binding.ivReceivedAchievement.setImageResource(R.drawable.img_refresh)
        } else {
            holder.binding.ivReceivedAchievement.setImageResource(R.drawable.img_achievement_none)
        }

    }
}
