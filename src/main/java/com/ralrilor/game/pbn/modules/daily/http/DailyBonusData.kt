/*
 * Plain mutable holder filled by DailyBonusDataJsonAdapter; any field missing from the JSON keeps
 * the default set here.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyBonusData() {

    /**
     * 当前领取到第几天，默认=1
     */
    var dayForClockIn: Int = 1

    /**
     * 领取的总天数
     */
    var daysClockIn: Int = 0

    /**
     * 每日奖励信息
     */
    var signInRewardInfoList: List<DailyRewardsInfo> = emptyList()

}
