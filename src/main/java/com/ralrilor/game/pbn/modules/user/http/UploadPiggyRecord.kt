/*
 * A mutable record of a coin count and two Long times, all of which default to zero.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadPiggyRecord {
    var updateTime: Long = 0
    var coinCount = 0
    var createTime: Long = 0
}
