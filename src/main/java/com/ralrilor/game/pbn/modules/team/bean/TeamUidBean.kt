/*
 * Wraps a single uid string, empty by default, for Moshi JSON binding.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamUidBean {
    var uid: String = ""
}
