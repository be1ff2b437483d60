package app.sync

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemTeamBinding
import com.ralrilor.game.pbn.modules.team.bean.TeamListBean

/**
 * The rows of the team list and the team search: logo, name, score and members over the limit.
 * A tap hands the team's uid and the row's position to onTeamClick.
 */
class TeamListAdapter(private val onTeamClick: (String, Int) -> Unit) :
    BaseBindingQuickAdapter<TeamListBean, ItemTeamBinding>(ItemTeamBinding::inflate) {

    init {
        setOnItemClickListener { _, _, position -> onTeamClick(data[position].uid, position) }
    }

    override fun convert(holder: BindingQuickHolder, item: TeamListBean) {
        holder.binding.ivLogo.setImageResource(TeamIcons.getIconRes(item.icon, TeamIcons.getIcons()))
        holder.binding.tvName.text = item.title
        holder.binding.tvTeamScore.text = item.score.toString()
        holder.binding.tvTeamRankNum.text = "${item.memberCount}/${item.totalCount}"
    }
}
