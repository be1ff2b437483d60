/*
 * Holds a uid string and a finished-level count, defaulting to empty and zero.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamLeaveBean {

    var uid: String = ""

    var userFinishedLevelCount: Int = 0
}
