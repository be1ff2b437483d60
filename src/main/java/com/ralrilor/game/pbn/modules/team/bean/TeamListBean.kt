/*
 * Holds score, member and total counts plus uid, icon and title, all zero or empty by default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamListBean {

    var score: Int = 0

    var memberCount: Int = 0

    var totalCount: Int = 0

    var uid: String = ""

    var icon: String = ""

    var title: String = ""
}
