/*
 * Request body carrying one uid string, empty until set.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestUseTeamHeartInfo {
    var uid : String = ""
}
