/*
 * Moshi-read response holding two integers, each 0 when the JSON omits it.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseUploadScore {
    var first: Int = 0
    var second: Int = 0
}
