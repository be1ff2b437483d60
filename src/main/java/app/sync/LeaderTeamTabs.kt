package app.sync

class LeaderTeamTabs : BaseTabs() {
    override val tabKey: String = "leader_team"

    /**
     * Weekly is always first. All-time is added only when logged in, so there are one or two tabs.
     */
    override fun getTabs(isLogin: Boolean): List<LeaderBoardListFragment> {
        return ArrayList<LeaderBoardListFragment>().apply {
            add(WeeklyLeaderBoardFragment())
            if (isLogin) {
                add(AllTimeLeaderBoardFragment())
            }
        }
    }
}
