/*
 * Pairs openId and accessToken strings with a nested UpdateUserInfo; each defaults to empty or to
 * a fresh instance.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestUpdateUserInfo {
    var openId: String =""
    var accessToken: String =""
    var info = UpdateUserInfo()
}
