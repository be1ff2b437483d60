/*
 * Mutable JSON model; dataSets holds DataSet<CommonActivityBean> entries, and all four fields
 * start empty when keys are absent.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.CommonActivityBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommonActivity {
  var componentCode: String = ""
  var dataSets: List<DataSet<CommonActivityBean>> = emptyList()
  var title: String = ""
  var type: String = ""
}
