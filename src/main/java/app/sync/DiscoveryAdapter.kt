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
            rowAdapters.forEach { it.setExpanded(value) }
        }

    /**
     * Each holder gets its own adapter, kept in rowAdapters. This one takes selectable's value at the
     * moment it is first created.
     */
    private val adapter: ThemeFeatureAdapter by lazy {
        ThemeFeatureAdapter(selectable, onItemClick)
    }

    private val rowAdapters = mutableListOf<ThemeFeatureAdapter>()

    override fun bind(holder: Holder, data: DiscoveryItem) {
        if(holder.binding.recyclerView.adapter !is ThemeFeatureAdapter){
            holder.binding.recyclerView.adapter = ThemeFeatureAdapter(selectable, onItemClick).also { rowAdapters.add(it) }
        }
        // Each bind replaces this holder's adapter list with this item's items.
        (holder.binding.recyclerView.adapter as ThemeFeatureAdapter).setList(data.items)
    }
}
