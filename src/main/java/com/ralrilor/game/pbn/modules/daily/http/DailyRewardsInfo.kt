/*
 * One reward entry; DailyRewardsInfoJsonAdapter keeps these defaults for keys absent from the
 * JSON.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyRewardsInfo() {
    /**
     * 每次领取奖励的内容，默认 bulb 灯泡
     */
    var rewardsType: String = "bulb"

    /**
     * 奖励数量
     */
    var rewardsCount: Int = 0

}
