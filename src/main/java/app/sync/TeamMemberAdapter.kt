/*
 * Binds each team member row: the list position drives the rank tag and crown icon, flags show the
 * leader and self markers, and certain members get a highlighted background with a gradient name.
 */
package app.sync

import android.graphics.Color
import androidx.core.view.isVisible
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemTeamPeopleBinding
import com.ralrilor.game.pbn.modules.team.bean.TeamMemberBean

class TeamMemberAdapter : BaseBindingQuickAdapter<TeamMemberBean, ItemTeamPeopleBinding>({ from, parent, attach ->
    ItemTeamPeopleBinding.inflate(from, parent, attach)
}) {
    override fun convert(holder: BindingQuickHolder, item: TeamMemberBean) {
        holder.binding.apply {
            countText.text = item.rank.toString()
            // getItemPosition is zero-based, so the first row shows 1 and gets the icon for
            // position 1.
            val position = getItemPosition(item) + 1
            crown.setImageResource(RankIcons.iconFor(position))
            tagText.text = position.toString()

            ivLeader.isVisible = item.joinTime == 1
            ivMe.isVisible = item.isOwner
            if (item.isOwner) {
                // The owner's own row shows the current session nickname instead of the item's
                // nickname.
                nameText.text = UserSession.userInfo.nickName
            } else {
                nameText.text = item.nickname
            }

            // Highlighted row with gradient name, otherwise the plain row
            if (item.contribution == 1 || item.isOwner && ConfigHolder.journeyUserInfo().isPrerogative()) {
                root.setBackgroundResource(R.drawable.element)
                nameText.setGradientColors(
                    Color.parseColor("#FDD449"),
                    Color.parseColor("#FEA000")
                )
            } else {
                root.setBackgroundResource(R.drawable.elementnex)
                nameText.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

}
