/*
 * Holds accessToken, data, openId and sign strings, all empty by default, plus a timestamp set
 * from Clock.currentTimeMillis() at construction.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass
import app.sync.Clock

@JsonClass(generateAdapter = true)
class RequestUploadRecord {
    var accessToken: String =""
    var data: String =""
    var openId : String =""
    var sign: String =""
    var timestamp: Long =Clock.currentTimeMillis()
}
