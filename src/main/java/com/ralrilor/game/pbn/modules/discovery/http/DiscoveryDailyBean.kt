/*
 * The daily entry of a discovery section: a DiscoveryData that carries its config, codes, data
 * type, title and a mutable list of DailyData, all starting empty.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.DiscoveryData
import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.modules.daily.http.DailyData

@JsonClass(generateAdapter = true)
class DiscoveryDailyBean : DiscoveryData {
    var configs: DataSetConfig = DataSetConfig()
    var dataSetCode: String = ""
    var dataType: String = ""
    var list: MutableList<DailyData> = mutableListOf()
    var scopeCode: String = ""
    var title: String = ""
}
