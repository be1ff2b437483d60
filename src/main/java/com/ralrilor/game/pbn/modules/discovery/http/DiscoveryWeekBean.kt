/*
 * Holds one weekly discovery section read from JSON: a title, three code strings, the
 * ColoringEntity items and a DataSetConfig. Each defaults to an empty value when its key is
 * missing.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.DiscoveryData
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryWeekBean(
  var title: String = "",
  var scopeCode: String = "",
  var dataType: String = "",
  var dataSetCode: String = "",
  var list: MutableList<ColoringEntity> = mutableListOf(),
  var configs: DataSetConfig = DataSetConfig()
) : DiscoveryData
