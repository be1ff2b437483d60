/*
 * Holds one user uid, empty by default, read and written under the JSON key userUid.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamUserUidBean {
    var userUid : String = ""
}
