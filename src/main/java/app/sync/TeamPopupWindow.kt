package app.sync

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ralrilor.game.pbn.databinding.ItemTeamBinding
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import com.ralrilor.game.pbn.modules.team.ui.TeamDetailActivity

/**
 * The card of a team that a leaderboard opens at a tapped row or icon: logo, name, score and
 * members over the limit. A tap on the card closes it, opens the team's detail (marked as coming
 * from a leaderboard row when [fromLeader]) and hands the team's uid to [onDetail].
 */
class TeamPopupWindow(
    private val context: Context,
    private var fromLeader: Boolean,
    private val onDetail: (String) -> Unit
) : PopupWindow(context) {

    private val binding = ItemTeamBinding.inflate(LayoutInflater.from(context))
    private var teamUid = ""

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.root.setOnClickListener {
            dismiss()
            TeamDetailActivity.run { context.start(teamUid, fromLeader) }
            onDetail(teamUid)
        }
    }

    fun setFromLeader(fromLeader: Boolean) {
        this.fromLeader = fromLeader
    }

    fun bindTeam(team: TeamBean) {
        teamUid = team.uid
        binding.ivLogo.setImageResource(TeamIcons.getIconRes(team.icon, TeamIcons.getIcons()))
        binding.tvName.text = team.title
        binding.tvTeamScore.text = team.score.toString()
        binding.tvTeamRankNum.text = "${team.memberCount}/${team.totalCount}"
    }
}
