/*
 * Moshi-mapped response holding a single Long time value, defaulting to zero.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChallengeUploadResponse {
    var usedTime: Long = 0
}
