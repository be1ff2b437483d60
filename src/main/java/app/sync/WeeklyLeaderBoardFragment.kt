package app.sync

/** The team board of this week, the first tab of the team leaderboard. */
class WeeklyLeaderBoardFragment : LeaderBoardListFragment() {
    override val boardType: String = "leader_team"

    override fun reloadData() {
        viewModel.loadTeamLeaderBoard("week")
    }

    override fun openTeamDetail(teamId: String) {
        EventTracker.trackClickView("teamsweekly", "teams_view", mapOf("team_id" to teamId))
    }
}
