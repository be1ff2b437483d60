/*
 * Binds each subscribed theme to its row: banner, name, a filled/total count and a progress circle
 * drawn from the same two numbers; the "new" label is always hidden.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemThemeSubBinding
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse

/** The subscribed themes: banner, name, and how many of the theme's drawings the user has filled. */
class SubAdapter : BaseBindingQuickAdapter<SubDetailResponse, ItemThemeSubBinding>(ItemThemeSubBinding::inflate) {

    override fun convert(holder: BindingQuickHolder, item: SubDetailResponse) {
        holder.binding.bgImg.loadImg { url(item.bannerUrl) }
        holder.binding.subTitle.text = item.name
        val filled = item.drawingList.count { it.isFilled() }
        holder.binding.totleNum.text = "$filled/${item.drawingList.size}"
        // The circle takes a percentage from 0 to 100: 3 filled of 12 gives 25f, and an empty
        // drawing list gives 0f instead of dividing by zero.
        holder.binding.progressCircle.setPercentage(
            if (item.drawingList.isEmpty()) 0f else filled * 100f / item.drawingList.size
        )
        holder.binding.textViewNew.visibility = View.GONE
    }
}
