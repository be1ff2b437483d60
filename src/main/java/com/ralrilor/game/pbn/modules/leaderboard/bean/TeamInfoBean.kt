/*
 * Team leaderboard entry; its empty-string and zero defaults remain after parsing for any key the
 * JSON omits.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamInfoBean {
    var icon: String = ""
    var memberCount: Int = 0
    var order: Int = 0
    var score: Int = 0
    var teamUid: String = ""
    var title: String = ""
    var totalCount: Int = 0
}
