/*
 * Holds a banner's activity settings. Its six properties default to an empty string or zero and
 * map through Moshi to JSON keys of the same names.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerConfig {

    /**
     * 活动id
     */
    var activityUid: String = ""

    /**
     * 产品id
     */
    var app: String = ""

    /**
     * 数据集
     */
    var dataSetCode: String = ""

    /**
     * 结束时间
     */
    var endTime: Long = 0

    /**
     * 事件id
     */
    var eventId: String = ""

    /**
     * 年份
     */
    var year: Int = 0
}
