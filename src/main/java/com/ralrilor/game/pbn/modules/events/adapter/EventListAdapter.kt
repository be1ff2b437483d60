/*
 * Binds event entries into list rows showing icon, thumbnail, name, a progress bar with a
 * completed/total count, and an action. A truncated integer percentage chooses between a text
 * action with a grayscale icon for unfinished events and an icon action with a full-color icon
 * once complete.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemEventListBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import app.sync.loadImg
import com.chad.library.adapter.base.module.LoadMoreModule

class EventListAdapter : BaseBindingQuickAdapter<EventEntity<String>, ItemEventListBinding>(ItemEventListBinding::inflate), LoadMoreModule {
    private val filter: ColorMatrixColorFilter by lazy {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        ColorMatrixColorFilter(matrix)
    }

    override fun convert(holder: BindingQuickHolder, item: EventEntity<String>) {
        holder.binding.ivAvatar.loadImg {
            load = item.iconUrl
            placeholder = R.mipmap.ic_strike_default
            error = R.mipmap.ic_strike_default
        }
        holder.binding.ivThumbnail.loadImg {
            load = item.thumbnail
        }
        holder.binding.tvName.text = item.name

        // The percentage is truncated, so 2 of 3 gives 66.67, then 66. A drawingNum of 0 leaves 0
        // and avoids dividing by zero.
        var progress = 0
        if (item.drawingNum > 0) {
            progress = (item.drawingCompleteNum * 100F / item.drawingNum).toInt()
        }
        holder.binding.progressEvents.progress = progress
        holder.binding.tvProgressEvents.text = "${item.drawingCompleteNum}/${item.drawingNum}"

        // Below 100 the text action shows "play", switched to "continue" when the percentage is
        // nonzero. For example, 0/5 shows play and 1/5 (20) shows continue, while 1/300 truncates
        // to 0 and still shows play.
        if (progress < 100) {
            holder.binding.tvActionEvents.text = context.resources.getString(R.string.game_play)
            holder.binding.tvActionEvents.visibility = View.VISIBLE
            holder.binding.ivActionEvents.visibility = View.INVISIBLE
            if (progress != 0){
                holder.binding.tvActionEvents.text = context.resources.getString(R.string.game_continue)
            }
            holder.binding.ivAvatar.colorFilter = filter
        } else {
            holder.binding.tvActionEvents.visibility = View.INVISIBLE
            holder.binding.ivActionEvents.visibility = View.VISIBLE
            // Clearing the filter keeps a recycled row from showing the grayscale state of an
            // earlier unfinished item.
            holder.binding.ivAvatar.colorFilter = null
        }
    }
}
