/*
 * Supplies the leaderboard tab pages: the weekly tab always, and the all-time tab only for a
 * signed-in user.
 */
package app.sync

import com.ralrilor.game.pbn.R

class LeaderTeamTabs : BaseTabs() {
    override val tabKey: String = "leader_team"
    override val tabTitles = listOf(R.string.leader_board_weekly, R.string.leader_board_all_time)

    /**
     * Gives one fragment when signed out and two when signed in, in the order of tabTitles.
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
