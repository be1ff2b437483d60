/*
 * One mutable string field, drawingUid, mapped to JSON and empty by default.
 */
package com.ralrilor.game.pbn.modules.fillcolor.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FillColorArtistRequestData {
    var drawingUid = ""
}
