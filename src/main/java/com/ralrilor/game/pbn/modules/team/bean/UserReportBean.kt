/*
 * Groups an access token, an open id, a client id and a nested TeamUserUidBean, each empty by
 * default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserReportBean {
    var accessToken : String = ""
    var openId : String = ""
    var clientId : String = ""
    var data : TeamUserUidBean = TeamUserUidBean()
}
