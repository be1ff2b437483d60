/*
 * Fills each subscribed-artist row from a SubDetailResponse: a rounded background in the artist's
 * theme colour, a circle-cropped avatar, the name, drawing and subscriber counts, and up to five
 * drawing thumbnails.
 */
package app.sync

import android.graphics.Color
import android.view.View
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemArtistSubBinding
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse

/** The subscribed artists: avatar, name, counts and the first five of their drawings. */
class ArtistSubAdapter : BaseBindingQuickAdapter<SubDetailResponse, ItemArtistSubBinding>(ItemArtistSubBinding::inflate) {

    override fun convert(holder: BindingQuickHolder, item: SubDetailResponse) {
        // An empty theme colour falls back to the grey the artist list uses.
        val color = Color.parseColor(item.themeColor.ifEmpty { "#8084a7" })
        // The background is rebuilt on every bind, so a recycled row never keeps the previous
        // artist's colour.
        holder.binding.bgView.background = DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.item_corner_radius))
            .setSolidColor(color)
            .build()
        holder.binding.civAvatar.loadImg {
            url(item.groupInfo.artistIcon)
            circleCrop()
        }
        holder.binding.tvName.text = item.name
        holder.binding.tvNum.text = item.drawingNum.toString()
        holder.binding.tvSub.text = item.subscribeCount.toString()
        val works = listOf(
            holder.binding.ivColor1, holder.binding.ivColor2, holder.binding.ivColor3,
            holder.binding.ivColor4, holder.binding.ivColor5
        )
        // Slots past the end of the drawing list are hidden: with three drawings, slots 1 to 3
        // show thumbnails and slots 4 and 5 become GONE.
        works.forEachIndexed { index, view ->
            val drawing = item.drawingList.getOrNull(index)
            // Visibility is set both ways because a recycled row may have hidden this slot for an
            // earlier artist.
            view.visibility = if (drawing == null) View.GONE else View.VISIBLE
            drawing?.let { view.loadImg { url(it.getThumbnailUri()) } }
        }
    }
}
