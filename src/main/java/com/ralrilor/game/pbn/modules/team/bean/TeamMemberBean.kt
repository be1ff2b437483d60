/*
 * Mutable holder for a member's ranking, identity, display and flag fields, each starting at zero,
 * false or empty; isPrerogative is an Int, not a Boolean.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamMemberBean {

    var rank: Int = 0

    var joinTime: Int = 0

    var isOwner: Boolean = false

    var contribution: Int = 0

    var uid: String = ""

    var nickname: String = ""

    var avatar: String = ""

    var isMe: Boolean = false

    var isPrerogative: Int = 0

    var level: Int = 0
}
