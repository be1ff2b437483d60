/*
 * Holds one guild's row on the match game leaderboard: its rank, two guild text fields, the count
 * of players who cleared, and those players.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonClass

/**
 * 说明:魔法对决-排行榜
 */
@JsonClass(generateAdapter = true)
class MatchGameRankInfo {
    var rankNumber = 0    //名次
    var region: String = "" //公会名称
    var flockName: String = ""   //公会头像
    var finishedCount:Int = 0   //成功通关人数
    var finishedUserList:List<MatchGameFinishedUserInfo> = ArrayList()//通关用户信息
}
