/*
 * Shows a list that mixes picked images and placeholder cells. The init block registers one binder
 * for each item class, so each item is bound according to its runtime class. Both binders inflate
 * the same layout, and only image items get a click action, which is built from the bound item.
 */
package com.ralrilor.game.pbn.modules.setting.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemFeedbackSelectPicBinding
import app.sync.setClickAction

class FeedbackAddAdapter : BaseBinderAdapter() {

    data class SelectPicBean(val img: Uri)
    class PlaceholderItem

    init {
        addItemBinder(SelectPicBean::class.java, SelectPicBinder())
        addItemBinder(PlaceholderItem::class.java, PlaceholderBinder())
    }

    class SelectPicBinder : BaseBindingItemBinder<SelectPicBean, ItemFeedbackSelectPicBinding>(ItemFeedbackSelectPicBinding::inflate) {
        override fun convert(
            holder: BaseItemBinderViewHolder,
            data: SelectPicBean
        ) {
            holder.binding.imPic.setClickAction(SelectPicClickListener(data))
        }

    }

    class PlaceholderBinder :
        BaseBindingItemBinder<PlaceholderItem, ItemFeedbackSelectPicBinding>(ItemFeedbackSelectPicBinding::inflate) {
        /**
         * Binds nothing, so a placeholder cell shows the layout just as it was inflated.
         */
        override fun convert(
            holder: BaseItemBinderViewHolder,
            data: PlaceholderItem
        ) {

        }

    }
}
