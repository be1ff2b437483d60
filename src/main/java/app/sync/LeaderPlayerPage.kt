package app.sync

class LeaderPlayerPage : LeaderBoardListFragment() {
    override fun getBoardType() = "leader_player"

    override fun reloadData() {
        // Always loads the "world" ranking for this board.
        viewModel.loadRankList("world")
    }

    override fun openTeamDetail(teamUid: String) {
        // Only logs an event; player_id comes from UserSession.uid.
        EventTracker.instance.logEvent(
            screen = "playersworld",
            event = "players_view",
            mapOf(
                "player_id" to UserSession.uid
            )
        )

    }
}
