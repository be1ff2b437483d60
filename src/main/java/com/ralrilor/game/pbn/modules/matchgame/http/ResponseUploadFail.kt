/*
 * Moshi-read response with one count that stays 0 when the JSON omits it.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseUploadFail {
    var challengeCount: Int = 0
}
