/*
 * Six Moshi-mapped team fields, each starting at zero or an empty string unless noted.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamDataBean {
    var levelCondition: Int = 0
    var userFinishedLevelCount: Int = 0
    var icon: String = ""
    var title: String = ""
    var description: String = ""
    var type: Int = 1 //默认为1
}
