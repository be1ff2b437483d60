package app.sync

import android.view.View

import com.ralrilor.game.pbn.databinding.ItemDiscoveryBinding

class DiscoveryAdapter(
    var onItemClick: (View, Any, Int, String) -> Unit,
):BaseRecyclerAdapter<DiscoveryItem, ItemDiscoveryBinding>(
    ItemDiscoveryBinding::inflate
) {

    /**
     * Setting this creates the lazy adapter if needed and expands or collapses it.
     */
    var selectable: Boolean = false
        set(value) {
            field = value
            adapter.setExpanded(value)
        }

    /**
     * One adapter is shared by every holder. It takes selectable's value at the moment it is first
     * created.
     */
    private val adapter: ThemeFeatureAdapter by lazy {
        ThemeFeatureAdapter(selectable, onItemClick)
    }

    override fun bind(holder: Holder, data: DiscoveryItem) {
        if(holder.binding.recyclerView.adapter !is ThemeFeatureAdapter){
            holder.binding.recyclerView.adapter = adapter
        }
        // Each bind replaces the shared adapter's list with this item's items.
        adapter.setList(data.items)
    }
}
