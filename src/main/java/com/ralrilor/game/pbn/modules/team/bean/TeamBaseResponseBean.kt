/*
 * Holds a response code and a timestamp, both zero until set, and is marked for a generated Moshi
 * adapter.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamBaseResponseBean {
    var code: Int = 0
    var timestamp: Long = 0
}
