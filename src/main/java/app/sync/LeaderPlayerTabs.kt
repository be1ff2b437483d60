package app.sync

import com.ralrilor.game.pbn.R

class LeaderPlayerTabs : BaseTabs() {
    override val tabKey: String = "leader_player"
    override val tabTitles = listOf(R.string.leader_board_world, R.string.leader_board_local)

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
