/*
 * Player leaderboard payload: one PlayerInfoBean for myInfo plus a list, both non-null by default.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayerLeaderBoardBean {
    var myInfo: PlayerInfoBean = PlayerInfoBean()
    var userList: List<PlayerInfoBean> = emptyList()
}
