/*
 * Mutable JSON model; dataSets holds DataSet<ColoringEntity> entries, and all fields start empty
 * so absent keys stay empty.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Category {
  var componentCode: String = ""
  var dataSets: List<DataSet<ColoringEntity>> = emptyList()
  var title: String = ""
  var type: String = ""
}
