/*
 * Holds a discovery section's title, codes, ColoringEntity list and DataSetConfig. Every property
 * has a default, so JSON missing any key still decodes through the generated adapter.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonClass
import app.sync.DiscoveryData
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

@JsonClass(generateAdapter = true)
data class DiscoveryYearBean(
    val title: String = "",
    val scopeCode: String = "",
    val dataType: String = "",
    val dataSetCode: String = "",
    val list: MutableList<ColoringEntity> = mutableListOf<ColoringEntity>(),
    val configs: DataSetConfig = DataSetConfig()
) : DiscoveryData
