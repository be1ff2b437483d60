package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemDiscoveryHBinding
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryGalleryAdapter

/**
 * A discovery gallery section (the week's or the year's most coloured pictures): one horizontal
 * list of pictures, the week's marked with the hot icon. A tap on a picture goes to
 * [penetrateClick].
 */
class DiscoveryGalleryBinder(private val penetrateClick: ((View, Any, Int, String) -> Unit)?) :
    QuickViewBindingItemBinder<ColoringSection, ItemDiscoveryHBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDiscoveryHBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<ItemDiscoveryHBinding>, data: ColoringSection) {
        val binding = holder.viewBinding
        val hot = data.rows.firstOrNull()?.type == GalleryType.TYPE_WEEK_HOT
        binding.coverImage.setImageResource(if (hot) R.drawable.ic_hot else R.drawable.ic_time)
        // Each row keeps its own list of pictures.
        val adapter = binding.recyclerView.adapter as? DiscoveryGalleryAdapter
            ?: DiscoveryGalleryAdapter(penetrateClick).also {
                binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.adapter = it
            }
        adapter.setList(data.rows)
    }
}
