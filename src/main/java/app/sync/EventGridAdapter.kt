/*
 * Draws one grid cell per event, either as a grey placeholder or as a named thumbnail with a
 * progress bar. convert fills every view in both branches, so a recycled row keeps nothing from
 * the item it showed before. The grey-scale filter, placeholder colour and rounded placeholder
 * drawable are built lazily once and shared by all rows. The load-more module lets the list
 * request further pages.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemEventGridBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity

class EventGridAdapter: BaseBindingQuickAdapter<EventEntity<String>, ItemEventGridBinding>(
    ItemEventGridBinding::inflate
), LoadMoreModule {

    /**
     * Saturation 0 turns the thumbnail grey; it is applied only while an event is unfinished.
     */
    private val saturationFilter by lazy {
        val cm = ColorMatrix().apply {
            setSaturation(0f)
        }
        ColorMatrixColorFilter(cm)
    }
    private val emptyColor by lazy {
        Utils.getApp().resources.getColor(R.color.colorEE)
    }
    /**
     * Rounded block in the placeholder colour, shown behind the empty label text.
     */
    private val emptyDrawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(Utils.getApp().resources.getDimension(R.dimen.corner_radius_4))
            .setSolidColor(emptyColor)
            .build()
    }

    override fun convert(holder: BindingQuickHolder, item: EventEntity<String>) {
        // An empty uid marks a placeholder slot with grey blocks and no progress bar.
        if (item.uid.isEmpty()) {
            // Each view is reset explicitly, because a reused row may still hold the image, filter
            // or text of a finished event.
            holder.binding.labelText.text = ""
            holder.binding.labelText.background = emptyDrawable
            holder.binding.ivGridThumbnail.setBackgroundColor(emptyColor)
            holder.binding.ivGridThumbnail.setImageDrawable(null)
            holder.binding.ivGridThumbnail.colorFilter = null
            holder.binding.progressView.visibility = View.INVISIBLE
        } else {
            // Clears the grey blocks a recycled placeholder row may have left behind.
            holder.binding.labelText.background = null
            holder.binding.ivGridThumbnail.background = null
            holder.binding.labelText.text = item.name
            var percent = 0f
            // drawingNum is the target. For example, count 3 of 4 gives 75. A target of zero or
            // less leaves 0 instead of an infinite or NaN percentage.
            if (item.drawingNum > 0) {
                percent = (100f * item.count / item.drawingNum)
            }
            holder.binding.progressView.setPercentage(percent)
            holder.binding.ivGridThumbnail.loadImg {
                // A finished event shows its stamp image and an unfinished one its corner image.
                // For example, count 4 of 4 gives 100 and picks stampUrl.
                url(if (percent >= 100f) {
                    item.groupInfo.stampUrl
                } else {
                    item.groupInfo.cornerUrl
                })
                // 默认占位图
                placeholder(2131689715)
                error(2131689715)
            }
            // The check uses >= 100, so overshoot also counts as finished; count 5 of 4 gives 125.
            // Finished rows drop the progress bar and grey filter and get a blue label, the rest
            // get grey-scale and a grey label.
            if (percent >= 100) {
                holder.binding.progressView.visibility = View.INVISIBLE
                holder.binding.ivGridThumbnail.colorFilter = null
                holder.binding.labelText.setTextColor(context.resources.getColor(R.color.color_blue))
            } else {
                holder.binding.progressView.visibility = View.VISIBLE
                holder.binding.ivGridThumbnail.colorFilter = saturationFilter
                holder.binding.labelText.setTextColor(context.resources.getColor(R.color.color_gray3))
            }

        }
    }
}
