package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemDiscoveryTitleBinding

/**
 * The title above a discovery section. Where the section has more, its "more" link shows, and a
 * tap on the row hands the header to [penetrateClick] with the section's code.
 */
class SectionHeaderBinder(private val penetrateClick: ((View, Any, Int, String) -> Unit)?) :
    QuickViewBindingItemBinder<DiscoveryHeader, ItemDiscoveryTitleBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDiscoveryTitleBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemDiscoveryTitleBinding>, data: DiscoveryHeader) {
        holder.viewBinding.titleText.text = data.title
        holder.setGone(R.id.extra_text, !data.hasMore)
        holder.itemView.setOnClickListener {
            if (data.hasMore) penetrateClick?.invoke(it, data, holder.adapterPosition, data.id)
        }
    }
}
