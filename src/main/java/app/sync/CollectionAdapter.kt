/*
 * Binds each event to a list card that shows its banner, name, completed count, progress bar and
 * an overlay in the theme color. Progress is a whole percent of drawingCompleteNum over
 * drawingNum. A value of 100 or more gives the card its finished look: the bar and title are
 * hidden, the stampUrl avatar is shown and both images are visible.
 */
package app.sync

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.Color
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.databinding.ItemCollectionBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity

class CollectionAdapter : BaseBindingQuickAdapter<EventEntity<String>, ItemCollectionBinding>(ItemCollectionBinding::inflate) {
    override fun convert(holder: BindingQuickHolder, item: EventEntity<String>) {
        holder.binding.ivThumbnail.loadImg {
            url(item.bannerUrl)
        }
        holder.binding.dateText.text = item.name
        var progress = 0
        // drawingNum is the total. The drawingNum > 0 guard avoids dividing by zero and leaves
        // progress at 0. For example, 3 of 4 gives 75.
        if (item.drawingNum > 0) {
            // toInt truncates, so 2 of 3 gives 66, not 67.
            progress = (100f * item.drawingCompleteNum / item.drawingNum).toInt()
        }
        // Progress of 100 or more, including a count above the total, counts as done and hides the bar.
        if (progress >= 100) {
            holder.binding.viewProgress.gone()
        } else {
            holder.binding.viewProgress.visible()
            holder.binding.viewProgress.setPercentage(progress.toFloat())
        }
        // Shows the raw counts, for example (3/4), whatever the percent.
        val txtCount = "(${item.drawingCompleteNum}/${item.drawingNum})"
        holder.binding.countText.text = txtCount

        holder.binding.ivAvatar.loadImg {
            // Unfinished cards load cornerUrl and finished ones load stampUrl. The placeholder
            // covers both loading and failure.
            url(
                if (progress < 100) item.groupInfo.cornerUrl
                else
                    item.groupInfo.stampUrl
            )
            placeholder(R.mipmap.place_holder)
            error(R.mipmap.place_holder)
        }

        if (progress < 100) {
            holder.binding.titleText.setText(context.resources.getString(R.string.picture_not_completed))
            holder.binding.titleText.visible()
            holder.binding.imageView.invisible()
            holder.binding.secondImageView.invisible()
            // At zero progress the not-completed text stays. Any started picture, for example 1 of
            // 4 at 25, switches to the continue text.
            if (progress != 0) {
                holder.binding.titleText.setText(context.resources.getString(R.string.continued_building))
            }
        } else {
            holder.binding.titleText.invisible()
            holder.binding.imageView.visible()
            holder.binding.secondImageView.visible()
        }
        // themeColor holds a color string. Null or empty is skipped, and Color.parseColor rejects
        // text it cannot parse.
        if (!item.themeColor.isNullOrEmpty()) {
            val temp = Color.parseColor(item.themeColor)
            // The gradient runs from the fixed color composited over the theme color to the plain
            // theme color, with two corners rounded by dp_10 and two square.
            val builder = DrawableCreator.Builder()
                .setGradientAngle(270)
                .setCornersRadius(
                    context.resources.getDimension(R.dimen.dp_10),
                    context.resources.getDimension(R.dimen.dp_10),
                    0f,
                    0f
                )
                .setGradientColor(androidx.core.graphics.ColorUtils.compositeColors(Color.parseColor("#99000000"), temp), temp)
            holder.binding.overlayView.background = builder.build()
            holder.binding.titleText.setTextColor(Color.parseColor(item.themeColor))
        }
    }
}
