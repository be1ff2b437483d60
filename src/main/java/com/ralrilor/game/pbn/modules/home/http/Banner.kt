/*
 * Mutable JSON model; @JsonClass lets Moshi pick BannerJsonAdapter, and fields start empty so
 * absent keys stay empty.
 */
package com.ralrilor.game.pbn.modules.home.http

import app.sync.AppKeys
import com.ralrilor.game.pbn.http.DataSet
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Banner {
  var componentCode: String = ""
  var dataSets: List<DataSet<AppKeys>> = emptyList()
  var title: String = ""
  var type: String = ""
}
