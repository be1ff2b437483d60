/*
 * Settings for the day-7 rewards of the daily check-in.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClockInRewardInfo(var day7_magicProp:Int =0, var day7_bulbProp:Int = 0, var stoneRewardList:List<Int>  = emptyList()){

}
