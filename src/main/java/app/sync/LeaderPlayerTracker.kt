/*
 * Player leaderboard screen that loads the "region" board and only logs a click event with the
 * session uid when team detail is opened.
 */
package app.sync

class LeaderPlayerTracker : LeaderBoardListFragment() {
    override fun reloadData() {
        viewModel.loadPlayerLeaderBoard("region")
    }

    override fun openTeamDetail(teamUid: String) {
        EventTracker.trackClickView("playerslocal", "players_view", mapOf("player_id" to UserSession.getUid()))
    }

    override val boardType: String
        get() = "leader_player"
}
