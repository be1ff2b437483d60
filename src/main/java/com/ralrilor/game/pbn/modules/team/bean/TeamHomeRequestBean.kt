/*
 * Holds accessToken, openId and clientId, each empty until set, as a Moshi JSON class.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamHomeRequestBean {
    var accessToken: String = ""
    var openId: String = ""
    var clientId: String = ""
}
