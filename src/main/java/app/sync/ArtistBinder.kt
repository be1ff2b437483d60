/*
 * Binds the discovery row by reusing one horizontal artist adapter for every holder and refilling
 * it with the row's artists on each bind.
 */
package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemDiscoveryBinding
import com.ralrilor.game.pbn.modules.discovery.adapter.ArtistAdapter

/**
 * The discovery page's row of artists: one horizontal list of artist cards. A tap on a card goes
 * to [penetrateClick].
 */
class ArtistBinder(penetrateClick: ((View, Any, Int, String) -> Unit)?) :
    QuickViewBindingItemBinder<ArtistSection, ItemDiscoveryBinding>() {

    var isMix = false

    val innerAdapter = ArtistAdapter(isMix, penetrateClick)

    /**
     * Inflates without attaching, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDiscoveryBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemDiscoveryBinding>, data: ArtistSection) {
        val list = holder.viewBinding.recyclerView
        // Only the first bind of a list view sets its layout manager and adapter; a later bind of
        // the same view only replaces the data.
        if (list.adapter !== innerAdapter) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = innerAdapter
        }
        innerAdapter.setList(data.items)
    }
}
