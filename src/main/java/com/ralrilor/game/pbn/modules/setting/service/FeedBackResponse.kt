/*
 * Moshi-mapped holder of two strings, code and msg, each starting empty.
 */
package com.ralrilor.game.pbn.modules.setting.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedBackResponse {
    var code: String = ""
    var msg: String = ""
}
