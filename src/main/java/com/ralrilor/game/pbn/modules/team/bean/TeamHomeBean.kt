/*
 * Holds isJoinTeam, two strength counts and teamUid, all 0 or empty by default, serialised by
 * TeamHomeBeanJsonAdapter.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamHomeBean {
    var isJoinTeam = 0

    var strengthHelpAddCount = 0

    var strengthMessageCount = 0

    // 车队id
    var teamUid: String = ""
}
