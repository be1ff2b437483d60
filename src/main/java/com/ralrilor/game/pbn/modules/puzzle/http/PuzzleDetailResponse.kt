/*
 * Holds a puzzle's details as parsed from JSON: banner image addresses, name and description, day
 * counts, start and end times, a final drawing and a list of DailyDrawingInfo entries. Every field
 * defaults to empty or zero.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PuzzleDetailResponse {
    var uid: String = ""
    var bannerUrl: String = ""
    var name: String = ""
    var totalDays: Int = 0
    var startTime: Long = 0L
    var replenishClockInType: Int = 0
    var replenishClockInStoneCount: Int = 0
    var description: String = ""
    var finalDrawing: DailyDrawingInfo = DailyDrawingInfo()
    var dailyDrawingList: MutableList<DailyDrawingInfo> = ArrayList()
    var endTime: Long = 0L
    var beforeRewardBannerUrl: String = ""
    var afterRewardBannerUrl: String = ""
    var finishRewardBannerUrl: String = ""
    var unlockDays: Int = 0
}
