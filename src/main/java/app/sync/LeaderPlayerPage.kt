/*
 * Player leaderboard page that loads the world board and, when a team is opened, logs a
 * players_view event with the current uid.
 */
package app.sync

class LeaderPlayerPage : LeaderBoardListFragment() {
    override val boardType = "leader_player"

    override fun reloadData() {
        viewModel.loadPlayerLeaderBoard("world")
    }

    override fun openTeamDetail(teamUid: String) {
        EventTracker.instance.logEvent(
            "playersworld",
            "players_view",
            mapOf(
                "player_id" to UserSession.uid
            )
        )

    }
}
