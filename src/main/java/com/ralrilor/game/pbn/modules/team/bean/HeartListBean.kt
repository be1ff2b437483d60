/*
 * Moshi-mapped record of ten fields: one Long, five Ints and four Strings. Each starts at zero or
 * empty, so absent JSON keys leave them at that value.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartListBean {
    var createTime: Long = 0L
    var finishedCount: Int = 0
    var fromNickName: String = ""
    var fromUserAvatar: String = ""
    var fromUserUid: String = ""
    var isHelped: Int = 0
    var status: Int = 0
    var surplusTime: Int = 0
    var totalCount: Int = 0
    var uid: String = ""
}
