/*
 * Model for a downloaded piggy record; each field starts at zero or empty.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDownloadPiggyRecord {
    var coins: Int = 0
    var createTime: Long = 0L
    var updateTime: Long = 0L
    var recordId: String = ""
}
