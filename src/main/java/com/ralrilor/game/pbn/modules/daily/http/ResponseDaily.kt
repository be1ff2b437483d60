/*
 * Groups the daily feature's configs, labels, list of DailyData entries, message and headers; each
 * starts empty, and configs starts as a fresh DailyConfigs.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDaily() {

    /**
     * 每日配置
     */
    var configs: DailyConfigs = DailyConfigs()

    /**
     * 标签
     */
    var labels: Array<String> = arrayOf()

    /**
     * 每日的生成数据
     */
    var dailyDataList: List<DailyData> = mutableListOf()

    var message: String = ""

    var headers: Map<String, String> = emptyMap()
}
