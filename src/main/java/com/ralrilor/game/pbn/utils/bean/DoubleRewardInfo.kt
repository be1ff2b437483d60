package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

/**
 *  @description：翻倍奖励
 *  @parameter：
 *  {
 *      "interval_time":30,//间隔: >0 有效
 *      "multiple":3    //倍数:翻倍的倍数
 *  }
 */
@JsonClass(generateAdapter = true)
class DoubleRewardInfo(
    var interval_time: Int = 30,
    var multiple: Int = 3
){
    /*
    * 是否间隔时长有效*/
    fun hasIntervalTime()=interval_time>0
}
