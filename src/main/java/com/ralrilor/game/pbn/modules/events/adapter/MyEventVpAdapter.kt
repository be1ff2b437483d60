/*
 * Binds the user's event records into cells. A record with an empty eventId is drawn as a
 * skeleton, with a rounded tinted name background and a tinted stamp with no image. Any other
 * record shows its stamp image and name. The tint and rounded drawable are built lazily once and
 * shared by every cell.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemMyEventBinding
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import app.sync.loadImg

class MyEventVpAdapter : BaseBindingQuickAdapter<EventRecord, ItemMyEventBinding>(ItemMyEventBinding::inflate) {
    private val color: Int by lazy {
        Utils.getApp().resources.getColor(R.color.color_F4FBFF)
    }

    private val drawable: Drawable by lazy {
        DrawableCreator.Builder()
                .setCornersRadius(Utils.getApp().resources.getDimension(R.dimen.dp_10))
                .setSolidColor(color)
                .build()
    }

    override fun convert(holder: BindingQuickHolder, item: EventRecord) {
        // An empty id marks a placeholder item
        if (item.eventId.isEmpty()) {
            holder.binding.tvEventName.text = ""
            holder.binding.tvEventName.background = drawable
            holder.binding.ivEventStampUrl.setBackgroundColor(color)
            // The image is cleared so a recycled holder does not keep the stamp of a previous
            // record behind the tint.
            holder.binding.ivEventStampUrl.setImageDrawable(null)
        } else {
            // Both backgrounds are cleared because a recycled holder may have shown a placeholder,
            // whose tint would otherwise remain behind the name and stamp.
            holder.binding.tvEventName.background = null
            holder.binding.ivEventStampUrl.background = null
            holder.binding.ivEventStampUrl.loadImg {
                load = item.stampUrl
                placeholder = R.mipmap.ic_avatar_default
                error = R.mipmap.ic_avatar_default
            }
            holder.binding.tvEventName.text = item.name
        }
    }
}
