/*
 * Title, description, icon and a nested TeamUidBean creator, each given a starting value, so a
 * fresh instance holds no nulls.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamDetailBean {
    var title: String = ""
    var description: String = ""
    var icon: String = ""
    var createUser: TeamUidBean = TeamUidBean()
}
