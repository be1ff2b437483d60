/*
 * List adapter for color panels that marks one row as selected. Each bind compares the row's
 * layout position with the stored position, which starts at 0.
 */
package app.sync

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.widget.SelectColorView

class ColorSelectorAdapter(resId: Int, data: MutableList<Int>?) :
    BaseQuickAdapter<Int, BaseViewHolder>(resId, data) {
    private var mSelectedItemPosition = 0
    override fun convert(holder: BaseViewHolder, item: Int) {
        bindColor(holder, item)
    }

    private fun bindColor(holder: BaseViewHolder, item: Int) {
        val view = holder.getView<SelectColorView>(R.id.v_color_panel)
        view.setBitmapRes(item)
        view.isSelected = mSelectedItemPosition == holder.layoutPosition
    }

    fun setSelectedPosition(position: Int) {
        mSelectedItemPosition = position
        // Rebinds every row so the previous selection is cleared as the new one is drawn.
        notifyDataSetChanged()
    }
}
