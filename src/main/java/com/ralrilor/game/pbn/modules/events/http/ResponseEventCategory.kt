/*
 * Holds the four sections of an events response, each starting as a fresh default object.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseEventCategory {
    var banner = BannerCategory()

    var category = EventCategory()

    var dailyActivity = DailyCategory()

    var timeLimitActivity = LimitCategory()
}
