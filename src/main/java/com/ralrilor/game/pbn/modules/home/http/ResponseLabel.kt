/*
 * Wraps a single label translation map, empty until JSON fills it.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseLabel {
    var labelTranslate: Map<String, String> = mapOf()
}
