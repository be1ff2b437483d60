/*
 * Shows the icon for each team logo code from iconMap, with a background marking the item equal to
 * code.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemTeamLogoBinding

class TeamLogoAdapter(private var code: String , private var iconMap: Map<String, Int>) : BaseBindingQuickAdapter<String, ItemTeamLogoBinding>(ItemTeamLogoBinding::inflate) {
    override fun convert(holder: BindingQuickHolder, iconCode: String) {
        holder.binding.ivBg.visibility  = if (iconCode == code) View.VISIBLE else View.GONE
        // A code missing from iconMap makes the non-null assertion throw.
        holder.binding.ivLogo.setImageResource(iconMap[iconCode]!!)
    }
}
