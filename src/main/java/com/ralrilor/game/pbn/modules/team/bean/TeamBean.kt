package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

/**
 * A team as the server sends it; TeamBeanJsonAdapter reads and writes it. Absent keys keep these
 * defaults, and memberList may be null.
 */
@JsonClass(generateAdapter = true)
class TeamBean {
    var activity: Int = 0
    var createUserUid: String = ""
    var description: String = ""
    var icon: String = ""
    var isIncludeMe: Boolean = false
    var isOwner: Boolean = false
    var levelCondition: Int = 0
    var memberCount: Int = 0
    var memberList: List<TeamMemberBean>? = null
    var score: Int = 0
    var title: String = ""
    var totalCount: Int = 0
    var type: Int = 0
    var uid: String = ""
}
