package app.sync

/** The team board of all time, the second tab of the team leaderboard (signed-in users only). */
class AllTimeLeaderBoardFragment : LeaderBoardListFragment() {
    override val boardType: String = "leader_team"

    override fun reloadData() {
        viewModel.loadTeamLeaderBoard("all")
    }

    override fun openTeamDetail(teamId: String) {
        EventTracker.trackClickView("teamsall", "teams_view", mapOf("team_id" to teamId))
    }
}
