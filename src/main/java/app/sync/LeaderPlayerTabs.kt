package app.sync

class LeaderPlayerTabs : BaseTabs() {
    override val tabKey: String = "leader_player"

    /**
     * The world board is always first. The local board of the player's region is added only when
     * logged in, so there are one or two tabs.
     */
    override fun getTabs(isLogin: Boolean): List<LeaderBoardListFragment> {
        return ArrayList<LeaderBoardListFragment>().apply {
            add(LeaderPlayerPage())
            if (isLogin) {
                add(LeaderPlayerTracker())
            }
        }
    }
}
