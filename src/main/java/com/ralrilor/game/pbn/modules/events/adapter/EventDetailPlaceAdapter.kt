/*
 * A placeholder grid adapter for the event detail layout. It only sets each row's height and never
 * reads the String item. Every cell is 224/104 as tall as one third of the screen width minus
 * dimen64.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.view.ViewGroup
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemEventDetailBinding
import app.sync.DimenResolver

class EventDetailPlaceAdapter : BaseBindingQuickAdapter<String, ItemEventDetailBinding>(ItemEventDetailBinding::inflate) {

    /**
     * Example: screen 1080 and dimen64 64 give (1080 - 64) / 3 = 338, so the height is 338 × 224 /
     * 104 = 728.
     */
    private val realWidth by lazy {
        ((DimenResolver.getScreenWidth() - dimen64) * 1.0 / 3).toInt()
    }

    private val dimen64 by lazy {
        context.resources.getDimension(2131165968)
    }

    override fun convert(holder: BindingQuickHolder, item: String) {
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.height = (realWidth * 224 / 104f).toInt()
        }.run { holder.binding.root.layoutParams = this }
    }
}
