/*
 * Binds each artist item into a list row: a rounded card tinted with the item's color, its work
 * count, name, score, a round avatar, a labelled update date and up to four work thumbnails. The
 * two lazy values are read from the adapter context on first use and then reused by every row.
 * Each bind replaces the row's click listener, which forwards the view, the item, the current
 * position and an empty string to the optional callback.
 */
package app.sync

import android.graphics.Color
import android.view.View
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemArtistBinding
import app.sync.DateUtils as DateFormatUtils

class ArtistAdapter(
    var onItemClickListener: ((View, Any?, Int, String?) -> Unit)? = null
) : BaseBindingAdapter<ArtistItem, ItemArtistBinding>(ItemArtistBinding::inflate) {

    /**
     * Read on first access, so getContext() must already work by the first bind; the pixel value
     * is then shared by every row's background.
     */
    val cornerRadius by lazy { getContext().resources.getDimension(R.dimen.dp_9) }
    /**
     * Label placed before the formatted date in titleText, giving text shaped as "label:
     * year.month.day".
     */
    val title by lazy { getContext().resources.getString(R.string.txt_update_time) }

    override fun convert(holder: BaseViewHolder, item: ArtistItem) {
        // An empty color falls back to a fixed value before parsing, and the fallback is written
        // back into the item, so later binds of the same item skip this step.
        if (item.color.isEmpty()) {
            item.color = "#8084a7"
        }
        // A new drawable is built on each bind because the solid color differs from item to item.
        holder.binding.backgroundView.background = DrawableCreator.Builder()
            .setCornersRadius(cornerRadius)
            .setSolidColor(Color.parseColor(item.color))
            .build()
        holder.binding.countText.text = item.workCount
        holder.binding.nameText.text = item.name
        holder.binding.subtitleText.text = item.score.toString()
        holder.binding.ivAvatar.loadImg {
            url = item.avatarUrl
            isCircleCrop = true
            isCrossFade = true
        }
        // The pattern gives dot-separated year, month and day for titleText.
        val date = DateFormatUtils.format(item.date, "yyyy.MM.dd")
        holder.binding.titleText.text = "$title: $date"
        bindWorkImages(holder, item)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // moves since the row was bound.
            onItemClickListener?.invoke(it, item, holder.adapterPosition, "")
        }
    }

    // Shows one thumbnail per work, up to four; the remaining slots are hidden.
    fun bindWorkImages(
        holder: BaseViewHolder,
        item: ArtistItem
    ) {
        // The branches test the count from largest down, and slot N shows works[N-1]; for example,
        // three works reach the second branch, hide slot 4 and fill slots 1 to 3. Works past the
        // fourth are never shown.
        if (item.works.size > 3) {
            holder.binding.ivWork4.visible()
            holder.binding.ivWork3.visible()
            holder.binding.ivWork2.visible()
            holder.binding.ivWork1.visible()
            holder.binding.ivWork4.loadImg {
                url = item.works[3].coverPath()
                thumbnail = item.works[3].run { getThumbnailInfo() }
            }
            holder.binding.ivWork3.loadImg {
                url = item.works[2].coverPath()
                thumbnail = item.works[2].run { getThumbnailInfo() }
            }
            holder.binding.ivWork2.loadImg {
                url = item.works[1].coverPath()
                thumbnail = item.works[1].run { getThumbnailInfo() }
            }
            holder.binding.ivWork1.loadImg {
                url = item.works[0].coverPath()
                thumbnail = item.works[0].run { getThumbnailInfo() }
            }
        } else if (item.works.size > 2) {
            // Slots are hidden on purpose because a recycled holder may still show thumbnails from
            // an earlier item with more works.
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visible()
            holder.binding.ivWork2.visible()
            holder.binding.ivWork1.visible()
            holder.binding.ivWork3.loadImg {
                url = item.works[2].coverPath()
                thumbnail = item.works[2].run { getThumbnailInfo() }
            }
            holder.binding.ivWork2.loadImg {
                url = item.works[1].coverPath()
                thumbnail = item.works[1].run { getThumbnailInfo() }
            }
            holder.binding.ivWork1.loadImg {
                url = item.works[0].coverPath()
                thumbnail = item.works[0].run { getThumbnailInfo() }
            }
        } else if (item.works.size > 1) {
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visible()
            holder.binding.ivWork1.visible()
            holder.binding.ivWork2.loadImg {
                url = item.works[1].coverPath()
                thumbnail = item.works[1].run { getThumbnailInfo() }
            }
            holder.binding.ivWork1.loadImg {
                url = item.works[0].coverPath()
                thumbnail = item.works[0].run { getThumbnailInfo() }
            }
        } else if (item.works.size > 0) {
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visibility = View.GONE
            holder.binding.ivWork1.visible()
            holder.binding.ivWork1.loadImg {
                url = item.works[0].coverPath()
                thumbnail = item.works[0].run { getThumbnailInfo() }
            }
        } else {
            // With no works all four slots are gone; their old images are not cleared, only
            // hidden.
            holder.binding.ivWork4.visibility = View.GONE
            holder.binding.ivWork3.visibility = View.GONE
            holder.binding.ivWork2.visibility = View.GONE
            holder.binding.ivWork1.visibility = View.GONE
        }
    }
}
