/*
 * Holds one player who cleared the level, read by Moshi, and each field defaults to an empty
 * string.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonClass

/**
 * 说明:魔法对决-通关用户信息
 */
@JsonClass(generateAdapter = true)
class MatchGameFinishedUserInfo {
    var avatar: String = ""
    var nickName: String = ""
    var uuid: String = ""
}
