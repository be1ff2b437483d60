/*
 * Holds one category in the same JSON shape DailyChallengeCategory's adapter reads, but with a
 * mutable list of DailyRemoveCategoryEntity. title and dataType implement the CategoryInfo and
 * Category interfaces.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Category
import app.sync.CategoryInfo
import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo

@JsonClass(generateAdapter = true)
class DailyRemoveCategory : CategoryInfo, Category {
  override var title: String = ""
  var dataSetCode: String = ""
  var scopeCode: String = ""
  override var dataType: String = ""
  var icon: String = ""
  var list: MutableList<DailyRemoveCategoryEntity> = arrayListOf()
  var pageInfo: PageInfo = PageInfo()
  var configs = DataSetConfig()
}
