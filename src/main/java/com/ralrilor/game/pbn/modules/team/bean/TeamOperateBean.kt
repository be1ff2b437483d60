/*
 * Holds the access token, open id, client id and a TeamDataBean payload, each non-null by default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamOperateBean {
    var accessToken: String = ""
    var openId: String = ""
    var clientId: String = ""
    var data: TeamDataBean = TeamDataBean()
}
