/*
 * Three string fields, all defaulting to empty; only grainType may be null.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GroupInfo {
    var grainType: String? = ""
    var cornerUrl: String = ""
    var stampUrl: String = ""
}
