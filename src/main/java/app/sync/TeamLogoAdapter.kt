package app.sync

import android.view.View
import com.ralrilor.game.pbn.databinding.ItemTeamLogoBinding

class TeamLogoAdapter(private var code: String , private var iconMap: Map<String, Int>) : BaseBindingAdapter<String, ItemTeamLogoBinding>(ItemTeamLogoBinding::inflate) {
    override fun convert(holder: BaseViewHolder2, iconCode: String) {
        holder.binding.ivCheck.visibility  = if (iconCode == code) View.VISIBLE else View.GONE
        // Every icon code bound here must be a key of iconMap, or the !! throws.
        holder.binding.logo.setImageResource(iconMap[iconCode]!!)
    }
}
