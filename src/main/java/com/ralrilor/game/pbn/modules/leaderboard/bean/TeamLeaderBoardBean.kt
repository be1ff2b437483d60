/*
 * Team leaderboard payload; myInfo may be null, while teamList defaults to an empty list.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamLeaderBoardBean {
    var myInfo: TeamInfoBean? = null
    var teamList: List<TeamInfoBean> = emptyList()
}
