/*
 * Shows Int items as bitmaps and marks as selected the row whose position equals
 * selectionPosition, which starts at 0, the first row.
 */
package com.ralrilor.game.pbn.modules.setting.adapter

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemSelectColorBinding

class ShadeColorAdapter : BaseBindingQuickAdapter<Int, ItemSelectColorBinding>(ItemSelectColorBinding::inflate) {
    var selectionPosition = 0
    fun updateSelection(position: Int) {
        selectionPosition = position
        // Rebinds every row so that both the old and the new selection redraw. For example, moving
        // from 2 to 5 clears row 2 and marks row 5.
        notifyDataSetChanged()
    }

    override fun convert(holder: BindingQuickHolder, item: Int) {
        holder.binding.lottie.setBitmapRes(item)
        holder.binding.lottie.isSelected = selectionPosition == holder.absoluteAdapterPosition
    }

}
