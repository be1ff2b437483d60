/*
 * Binds team heart entries into list rows that show the helper's nickname and an add button. The
 * button's enabled state is one flag shared by every row. setAddEnabled changes that flag and
 * rebinds the whole list so visible rows pick it up.
 */
package app.sync

import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemFreeHeartBinding
import com.ralrilor.game.pbn.modules.journey.http.ResponseTeamHeartInfo
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter

class FreeHeartAdapter :
    BaseBindingAdapter<ResponseTeamHeartInfo, ItemFreeHeartBinding>(ItemFreeHeartBinding::inflate) {

    private var addEnabled = true

    override fun convert(holder: BindingQuickHolder, item: ResponseTeamHeartInfo) {
        applyTopMargin(holder)

        holder.binding.apply {
            tvAdd.isEnabled = addEnabled
            labelText.text = item.helpNickName.toString()

            tvAdd.addClickScale()
        }
    }

    fun applyTopMargin(holder: BindingQuickHolder) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Holders are recycled, so rows other than the first reset to 0 rather than keeping a
            // margin set at position 0.
            topMargin = if (holder.layoutPosition == 0) {
                context.resources.getDimension(R.dimen.dp_5).toInt()
            } else {
                0
            }
            // Reassigning layoutParams makes the view lay out again with the new margin.
            holder.itemView.layoutParams = this
        }
    }

    fun setAddEnabled(enabled: Boolean) {
        this@FreeHeartAdapter.addEnabled = enabled
        notifyDataSetChanged()
    }

}
