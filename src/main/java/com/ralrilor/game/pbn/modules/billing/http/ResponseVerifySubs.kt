/*
 * Holds a subscription verification reply: a success code, a VIP flag and the VIP expiry time.
 */
package com.ralrilor.game.pbn.modules.billing.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseVerifySubs {
    var isSuccess: Int = 0
    var isVip: Boolean = false
    var vipExpireTime: Long = 0
}
