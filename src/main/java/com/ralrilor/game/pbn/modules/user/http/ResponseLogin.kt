/*
 * Holds a login response, with Moshi mapping JSON keys to these mutable fields by name. Names that
 * differ only by case, such as nickname and nickName, are separate properties and so separate JSON
 * keys.
 */
package com.ralrilor.game.pbn.modules.user.http

import app.sync.Clock as TimeProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseLogin {
    var isGuest = false
    var timestamp = 0L
    var gender = 0
    var vipLevel = 0
    var coins = 0L
    var level = 0
    var userId = ""
    /**
     * Unlike the other time fields, loginTime and expireTime start at TimeProvider.currentTime(),
     * taken when each instance is built, rather than at 0.
     */
    var loginTime = TimeProvider.currentTime()
    var token = ""
    var expireTime = TimeProvider.currentTime()
    var isValid = true
    var nickname = ""
    var avatarUrl = ""
    var phone = ""
    var scoreInfo = ScoreInfo()
    var country = ""
    var rank = -1
    var avatar: String = ""
    var createTime: Long = 0L
    var email: String = ""
    var endSumTime: Long = 0L
    var gameNickName: String = ""
    var isPrerogative: Int = 0
    var isSumData: Int = 0
    var lastLoginTime: Long = 0L
    var minSumDataCount: Int = 0
    var newUser: Boolean = false
    var nickName: String = ""
    var provider: String = ""
    var strengthCount: Int = 0
    var updateCalled: Boolean = false
    var updateTime: Long = 0L
    var userUid: String = ""
}
