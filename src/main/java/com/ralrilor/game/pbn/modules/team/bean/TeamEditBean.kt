/*
 * Editable team fields, serialised by TeamEditBeanJsonAdapter; type starts at 1, other fields at 0
 * or empty.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamEditBean {
    var description: String = ""
    var icon: String = ""
    var levelCondition = 0
    var title: String = ""
    var type: Int = 1
    var uid: String = ""
    var userFinishedLevelCount = 0
}
