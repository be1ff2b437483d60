/*
 * Holds three reward-limit flags and three stone counts from a JSON response; the flags default to
 * true and the counts to zero.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardLimitCheck {
    var currentDayPropByColorCubeTimes: Boolean = true
                                    
    var currentDayStoneByDailyDrawingTimes: Boolean = true
                                    
    var currentDayStoneByDrawingTimes: Boolean = true
                                    
    /**
     * 当前石头总个数
     */
    var currentStoneSum = 0
    
    var stoneAddByDailyDrawing = 0
    
    var stoneAddByDrawing = 0
    

}
