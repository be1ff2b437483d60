/*
 * Binds received-achievement items in a row with spacing that depends on position, plus a frame
 * image chosen by the item's image type. The two margins come from dimension resources, read once
 * on first use through the adapter's context. convert sets the margins first and then the image.
 */
package app.sync

import android.view.ViewGroup
import com.blankj.utilcode.util.ResourceUtils
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import com.ralrilor.game.pbn.databinding.ItemReceivedAchievementBinding
import com.ralrilor.game.pbn.modules.achievement.bean.ReceivedAchievementItemBean

class ReceivedAchievementAdapter :
    BaseBindingAdapter<ReceivedAchievementItemBean, ItemReceivedAchievementBinding>(ItemReceivedAchievementBinding::inflate) {
    private val itemMarginLazy = lazy {
        context.resources.getDimension(2131165730)
    }
    val itemMargin: Float by itemMarginLazy

    private val edgeMarginLazy = lazy {
        context.resources.getDimension(2131166095)
    }
    val edgeMargin: Float by edgeMarginLazy

    override fun convert(
        holder: BaseBindingAdapter<ReceivedAchievementItemBean, ItemReceivedAchievementBinding>.BindingQuickHolder,
        item: ReceivedAchievementItemBean,
    ) {
        // The first item gets the edge margin at its start, the last at its end, and all others
        // itemMargin on both sides. A one-item list matches 0 first, so it gets the edge margin at
        // the start and itemMargin at the end.
        val layoutParams = holder.binding.root.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            when (holder.adapterPosition) {
                0 -> {
                    layoutParams.marginStart = edgeMargin.toInt()
                    layoutParams.marginEnd = itemMargin.toInt()
                }
                data.lastIndex -> {
                    layoutParams.marginStart = itemMargin.toInt()
                    layoutParams.marginEnd = edgeMargin.toInt()
                }
                else -> {
                    layoutParams.marginStart = itemMargin.toInt()
                    layoutParams.marginEnd = itemMargin.toInt()
                }
            }
            // The params are assigned back so the view applies the changed margins.
            holder.binding.root.layoutParams = layoutParams
        }
        // image type 1 is resolved by name, 3 and all others use fixed images
        when (item.imageType) {
            // Type 1 looks up the mipmap named by mipmapStr.
            1 -> holder.binding.frame.setImageResource(
                ResourceUtils.getMipmapIdByName(item.mipmapStr)
            )
            3 -> holder.binding.frame.setImageResource(
                2131689658
            )
            else -> holder.binding.frame.setImageResource(
                2131689659
            )
        }
    }
}
