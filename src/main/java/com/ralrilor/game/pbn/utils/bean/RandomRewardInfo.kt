/*
 * Holds six integer reward settings, each defaulting to zero, that Moshi reads and writes through
 * a generated adapter.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RandomRewardInfo(
    var propb:Int = 0,//随机到道具的概率
    var times:Int = 0,//需要点击的次数
    var magics:Int = 0,//随机魔力
    var bulbs:Int = 0,//随机灯泡
    var magicpropb:Int = 0,//魔力的概率
    var bulbpropb:Int = 0,//灯泡的概率

)
