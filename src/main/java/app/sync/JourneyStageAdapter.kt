/*
 * Binds each SceneStageInfo to a stage list item: it sizes the image, then either loads a picture
 * or shows a badge. Each StageRecordProvider check receives selectedIndex together with the item's
 * index. Unlocked stages tag the root view with the stage uid and load the image asynchronously.
 * Locked stages clear the tag and the image.
 */
package app.sync

import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemJourneyStageBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter

class JourneyStageAdapter :
    BaseBindingAdapter<SceneStageInfo, ItemJourneyStageBinding>(ItemJourneyStageBinding::inflate) {

    /**
     * This is read in convert, so a new value only affects items that are bound after the change.
     */
    var selectedIndex: Int = 0

    /**
     * Computed once: half of what remains of the screen width after subtracting 30dp, 24dp and
     * eight 5dp dimensions. For example, if those total 300px on a 1080px screen, items are 390px
     * wide.
     */
    val itemWidth by lazy {
        (DimenResolver.screenWidth() -
                context.resources.getDimension(R.dimen.dp_30) -
                context.resources.getDimension(R.dimen.dp_24) -
                context.resources
                    .getDimension(R.dimen.dp_5) * 8) / 2
    }

    override fun convert(holder: BindingQuickHolder, item: SceneStageInfo) {
        holder.binding.root.addClickScale()
        updateImageSize(holder, item)
        if (StageRecordProvider.isStageUnlocked(selectedIndex, item.index)) {
            holder.binding.stageBadge.visibility = View.GONE
            holder.binding.root.tag = item.responseStageInfo.uid
            // The tag checks below skip results that arrive after the holder was rebound to another stage
            holder.binding.ivImage.loadImgIntoTarget({
                url(
                    if (StageRecordProvider.isStageCompleted(selectedIndex, item.index)) {
                        item.responseStageInfo.drawingInfo.drawingFile
                    } else {
                        item.responseStageInfo.drawingInfo.name
                    }
                )
                placeholder(R.drawable.placeholder)
                error(R.drawable.init_image)
            }, onLoadFailed = {
                if (holder.binding.root.tag == item.responseStageInfo.uid) {
                    holder.binding.ivImage.setImageResource(R.drawable.init_image)
                }

            }, onLoadCleared = {
                if (holder.binding.root.tag == item.responseStageInfo.uid) {
                    holder.binding.ivImage.setImageResource(R.drawable.placeholder)
                }
            }, onResourceReady = {
                if (holder.binding.root.tag == item.responseStageInfo.uid) {
                    holder.binding.ivImage.setImageDrawable(it)
                }
            })
        } else {
            holder.binding.stageBadge.visibility = View.VISIBLE
            // With the tag cleared, pending callbacks from an earlier load no longer match and
            // leave the image alone.
            holder.binding.root.tag = null
            holder.binding.ivImage.setImageDrawable(null)
        }
    }

    fun updateImageSize(holder: BindingQuickHolder, item: SceneStageInfo) {
        val drawingInfo = item.responseStageInfo.drawingInfo
        val width: Float = itemWidth
        // The image is square when the drawing's index equals its count. Otherwise it is taller at
        // 224:144, so a 144px width gives 224px height.
        val height: Float = if (drawingInfo.index == drawingInfo.count) {
            itemWidth
        } else {
            itemWidth * 224 / 144
        }
        holder.binding.ivImage.run {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.width = width.toInt()
            layoutParams.height = height.toInt()
            // Reassigning layoutParams makes the view apply the new size.
            this.layoutParams = layoutParams
        }
    }
}
