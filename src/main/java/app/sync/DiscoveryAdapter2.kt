/*
 * Renders each discovery section row. The row's type picks a hot or time icon, its title fills the
 * secondary text, and its see-all link is shown or hidden. Its list feeds a nested gallery
 * adapter. The same click callback goes to the see-all link and to the nested adapter, so both
 * report clicks through one listener.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemDiscoveryHBinding
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryGalleryAdapter

class DiscoveryAdapter2(var clickListener: ClickCallback<in View, Any, in Int, in String, Unit>?) :
    BaseBindingAdapter<DiscoveryItem, ItemDiscoveryHBinding>(ItemDiscoveryHBinding::inflate) {

    override fun bind(holder: BindingHolder, data: DiscoveryItem) {

        if (data.type == GalleryType.TYPE_WEEK_HOT) {
            holder.binding.coverImage.setImageResource(R.drawable.ic_hot)
        } else {
            holder.binding.coverImage.setImageResource(R.drawable.ic_time)
        }
        holder.binding.secondaryText.text = data.title

        if (data.showSeeAll) {
            holder.binding.tvSeeAll.visibility = View.VISIBLE
        } else {
            holder.binding.tvSeeAll.visibility = View.GONE
        }
        // The position is read when the click happens, not when the row is bound. The string
        // argument is always empty here.
        holder.binding.tvSeeAll.setOnClickListener { view ->
            clickListener?.invoke(
                view,
                data,
                holder.adapterPosition,
                ""
            )
        }

        // The nested adapter is created only once per holder and reused on every rebind, so a
        // recycled row only swaps its list through setList.
        if (holder.binding.recyclerView.adapter == null) {
            holder.binding.recyclerView.adapter = DiscoveryGalleryAdapter(clickListener)
        }
        (holder.binding.recyclerView.adapter as DiscoveryGalleryAdapter).setList(data.list)

    }

    fun setCompact(compact: Boolean) {
    }
}
