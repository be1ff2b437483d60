package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

/**
 * The empty default allows construction before uid is assigned.
 */
@JsonClass(generateAdapter = true)
class TeamUidBean {
    var uid: String = ""
}
