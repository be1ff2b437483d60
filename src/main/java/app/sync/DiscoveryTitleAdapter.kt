/*
 * Binds discovery title rows, setting the title text and showing the more label when the item asks
 * for it.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemDiscoveryTitleBinding

class DiscoveryTitleAdapter(var clickListener: ((View, Any, Int, String) -> Unit)?): BaseBindingAdapter<DiscoveryTitle,ItemDiscoveryTitleBinding>(ItemDiscoveryTitleBinding::inflate) {

    override fun convert(holder: BindingHolder, data: DiscoveryTitle) {

        holder.setText(R.id.titleText, data.title).setVisible(R.id.moreText, data.showMore)

       // A tap on the title passes the row's item, its current adapter position and an empty
       // string; with a null listener the tap does nothing.
       holder.getBinding<ItemDiscoveryTitleBinding>().apply {
            titleText.setOnClickListener {
                clickListener?.invoke(it, data, holder.adapterPosition, "")
            }
        }

    }
}
