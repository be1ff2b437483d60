/*
 * Binds each DiscoveryItem row and fills the row's nested RecyclerView with an ArtistAdapter that
 * passes clicks to clickListener.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.databinding.ItemDiscoveryBinding

class DiscoveryAdapter3(
    var clickListener: (View, Any, Int, String) -> Unit
) : BaseBindingAdapter<DiscoveryItem, ItemDiscoveryBinding>(ItemDiscoveryBinding::inflate) {

    /**
     * Created lazily; each row's inner list gets its own ArtistAdapter in bindItem.
     */
    private val innerAdapter by lazy { ArtistAdapter(clickListener) }

    override fun bindItem(
        holder: BaseBindingAdapter<DiscoveryItem, ItemDiscoveryBinding>.BindingHolder,
        data: DiscoveryItem
    ) {

        // A recycled row keeps its existing ArtistAdapter, and a new one is made only when none is
        // set, so the cast below cannot fail.
        if (holder.binding.recyclerView.adapter !is ArtistAdapter) {
            holder.binding.recyclerView.adapter = ArtistAdapter(clickListener)
        }

        (holder.binding.recyclerView.adapter as ArtistAdapter).setList(data.items)

    }


}
