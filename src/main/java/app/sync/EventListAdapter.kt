/*
 * Binds event entries into list rows and supports load-more paging. Each row shows its icon, name
 * and a value/max count. A completion percentage decides three things: whether the progress bar is
 * shown, which group image is loaded, and whether the row shows a badge or the two completion
 * images. When iconUrl is non-empty, it is parsed as a color string. That color tints the badge
 * text and forms the bottom end of a gradient overlay.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemEventListBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity

class EventListAdapter : BaseBindingQuickAdapter<EventEntity<String>, ItemEventListBinding>(
    ItemEventListBinding::inflate,
), LoadMoreModule {

    override fun convert(holder: BaseBindingQuickAdapter<EventEntity<String>, ItemEventListBinding>.BindingQuickHolder, item: EventEntity<String>) {
        holder.binding.ivThumbnail.loadImg{
            load(item.icon)
        }
        holder.binding.titleText.text = item.name
        // Percent stays 0 when max is 0, which avoids dividing by zero. Otherwise it is truncated:
        // value 3 and max 4 give 75, while 199 of 200 gives 99 and still counts as unfinished.
        var percent = 0
        if (item.max > 0) {
            percent = (item.value * 100.0f / item.max).toInt()
        }
        // Any value at or above max, including one larger than max, counts as complete and hides
        // the bar.
        if (percent >= 100) {
            holder.binding.progress.isVisible = false
        } else {
            holder.binding.progress.isVisible = true
            holder.binding.progress.setPercentage(percent)
        }
        holder.binding.subtitleText.text = "(${item.value}/${item.max})"
        holder.binding.ivAvatar.loadImg{
            // Unfinished events show the group's image and finished ones show selectImg, with
            // bg_default_2 used while loading and on error.
            load(if (percent < 100) item.groupInfo.image else item.groupInfo.selectImg)
            placeholder(R.mipmap.bg_default_2)
            error(R.mipmap.bg_default_2)
        }
        if (percent < 100) {
            holder.binding.badgeText.setText(context.resources.getString(R.string.PBN_Event_Time_Difficulty_Activity))
            holder.binding.badgeText.isVisible = true
            holder.binding.image.visibility = View.INVISIBLE
            holder.binding.photoTwo.visibility = View.INVISIBLE
            // An event with some progress replaces the badge text just set with the continue text;
            // at zero it keeps the first text.
            if (percent != 0) {
                holder.binding.badgeText.setText(context.resources.getString(R.string.PBN_Event_Continue))
            }
        } else {
            holder.binding.badgeText.visibility = View.INVISIBLE
            holder.binding.image.visibility = View.VISIBLE
            holder.binding.photoTwo.visibility = View.VISIBLE
        }
        // The double-bang throws if iconUrl is null, and parseColor throws if the string is not a
        // valid color.
        if (item.iconUrl!!.isNotEmpty()) {
            val color = Color.parseColor(item.iconUrl)
            val drawable = DrawableCreator.Builder()
                .setGradientAngle(270)
                .setCornersRadius(context.resources.getDimension(R.dimen.dp_8),context.resources.getDimension(R.dimen.dp_8), 0F, 0F)
                .setGradientColor(Color.parseColor(toTransparentHex(item.iconUrl!!,"#99000000")), color)
                .build()
            holder.binding.overlay.background = drawable
            holder.binding.badgeText.setTextColor(Color.parseColor(item.iconUrl))
        }
    }
}
