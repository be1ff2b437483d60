/*
 * Holds one player's leaderboard data as mutable fields, which Moshi fills through an adapter
 * generated from the JsonClass annotation.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayerInfoBean {
    /**
     * Each field keeps its zero or empty-string default when the JSON omits that key.
     */
    var rank: Int = 0
    var score: Int = 0
    var winCount: Int = 0
    var countryCode: String = ""

    var level: Int = 0

    var userId: String = ""
    var nickname: String = ""
    var avatarUrl: String = ""
    var title: String = ""
    var signature: String = ""
    var avatar: String = ""
    var icon: String = ""
    var isPrerogative: Int = 0
    var nickName: String = ""
    var order: Int = 0
    var stars: Int = 0
    var teamTitle: String = ""
    var teamUid: String = ""
    var userUid: String = ""
}
