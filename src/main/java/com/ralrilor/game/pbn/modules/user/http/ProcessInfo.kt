/*
 * Mutable holder for one picture's fill progress; every field starts empty, zero or false, and the
 * adapter leaves that value for any key absent from the JSON.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProcessInfo {
    //已填充的区域
    var fillRegions :List<Int> = emptyList()

    //填充总时间
    var fillingTime : Long = 0

    //true=已删除
    var isDelete: Boolean = false

    //该图片总区域数
    var regionCount: Int = 0

    //灯泡使用次数
    var useBulbTimes:Int = 0

    //魔法棒使用次数
    var useMagicTimes:Int = 0
}
