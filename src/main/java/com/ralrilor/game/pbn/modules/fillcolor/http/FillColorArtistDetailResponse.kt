/*
 * Four mutable string fields for JSON mapping, each starting as an empty string.
 */
package com.ralrilor.game.pbn.modules.fillcolor.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FillColorArtistDetailResponse {
    var bannerUrl = ""
    var name = ""
    var type = ""
    var uid = ""
}
