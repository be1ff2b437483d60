/*
 * Binds a featured-theme section to a discovery row. The row's RecyclerView is laid out
 * horizontally and fed by one adapter that the binder owns, and taps from that adapter are passed
 * on to the caller's callback.
 */
package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemDiscoveryBinding
import com.ralrilor.game.pbn.modules.discovery.adapter.FeatureThemeAdapter

/**
 * The discovery page's row of featured themes: one horizontal list of theme cards. A tap on a
 * card goes to [penetrateClick].
 */
class FeatureThemeBinder(private val penetrateClick: ((View, Any, Int, String) -> Unit)?) :
    QuickViewBindingItemBinder<ThemeSection, ItemDiscoveryBinding>() {

    /**
     * innerAdapter reads isMix once, when it is constructed (false at that point), so setting
     * isMix later does not reach the adapter.
     */
    var isMix = false

    /**
     * A single adapter is shared by every holder this binder converts; taps with a null data or
     * position are dropped before penetrateClick sees them.
     */
    val innerAdapter = FeatureThemeAdapter(isMix) { view, data, pos, code ->
        if (data != null && pos != null) penetrateClick?.invoke(view, data, pos, code)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDiscoveryBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemDiscoveryBinding>, data: ThemeSection) {
        val list = holder.viewBinding.recyclerView
        // Wires the layout manager and adapter only when the holder's list is not already showing
        // innerAdapter, so re-binding skips that setup.
        if (list.adapter !== innerAdapter) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = innerAdapter
        }
        // Replaces the shared adapter's items with this section's items.
        innerAdapter.setList(data.items)
    }
}
