/*
 * Carries accessToken, openId and clientId strings plus a nested TeamLeaveBean, each non-null by
 * default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamLeaveRequestBean {

    var accessToken: String = ""

    var openId: String = ""

    var clientId: String = ""

    var data: TeamLeaveBean = TeamLeaveBean()
}
