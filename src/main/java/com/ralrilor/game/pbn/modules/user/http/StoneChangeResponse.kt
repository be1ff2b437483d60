/*
 * Holds the outcome of a stone change: the resulting sum, a success flag that starts false, and
 * three switches that start true.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoneChangeResponse {
    var currentStoneSum = 0 //当前拥有花币总数
    var actionSuccess = false
    var currentDayStoneByDailyDrawingTimes =
        true //此字段为总开关，当前是否能够进行该维度的加花币操作，true:可以, false:当日次数已达上限，无法再获取
    var currentDayStoneByDrawingTimes = true //此字段为总开关，当前是否能够进行该维度的加花币操作，true:可以, false:当日次数已达上限，无法再获取
    var currentDayPropByColorCubeTimes =
        true //此字段为总开关，当前是否能够进行该维度的加花币操作，true:可以, false:当日次数已达上限，无法再获取
}
