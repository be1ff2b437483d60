/*
 * Holds one discovery section read from JSON: four strings, a list of theme items, a DataSetConfig
 * and a PageInfo. Every field has a default, so objects with missing keys still build.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.DiscoveryData
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryFreeAlbumBean(
    var title: String = "",
    var scopeCode: String = "",
    var dataType: String = "",
    var dataSetCode: String = "",
    var list: MutableList<DiscoveryThemeItem> = ArrayList(),
    var configs: DataSetConfig = DataSetConfig(),
    var pageInfo: PageInfo = PageInfo()
) : DiscoveryData
