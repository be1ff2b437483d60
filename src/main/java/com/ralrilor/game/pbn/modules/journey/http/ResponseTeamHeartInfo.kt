/*
 * Plain JSON model of one team heart entry, with every field defaulting to zero or an empty
 * string.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseTeamHeartInfo {
    var finishedTime = 0L
    var helpNickName: String = ""
    var helpUserAvatar: String = ""
    var helpUserUid: String = ""
    var uid: String = ""
}
