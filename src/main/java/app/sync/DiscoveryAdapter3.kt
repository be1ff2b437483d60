package app.sync

import android.view.View
import com.ralrilor.game.pbn.databinding.ItemDiscoveryBinding

class DiscoveryAdapter3(
    var clickListener: (View, Any, Int, String) -> Unit
) : BaseBindingAdapter<DiscoveryItem, ItemDiscoveryBinding>(ItemDiscoveryBinding::inflate) {

    /**
     * Created once and shared by every row's inner list.
     */
    private val innerAdapter by lazy { ArtistAdapter(clickListener) }

    override fun bindItem(
        holder: BaseBindingAdapter<DiscoveryItem, ItemDiscoveryBinding>.BindingHolder,
        data: DiscoveryItem
    ) {

        // Attach only when no ArtistAdapter is set, so recycled holders keep theirs.
        if (holder.binding.recyclerView.adapter !is ArtistAdapter) {
            holder.binding.recyclerView.adapter = innerAdapter
        }

        innerAdapter.setList(data.items)

    }


}
