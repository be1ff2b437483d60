/*
 * A group of limited-time puzzle entries that also serves as a category item through CategoryInfo
 * and CategoryItem, exposing its icon as iconUrl.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonClass
import app.sync.CategoryInfo
import app.sync.CategoryItem

/**
 * 限时挑战分组
 */
@JsonClass(generateAdapter = true)
class LimitPuzzleCategory : CategoryInfo, CategoryItem {
    var title: String = ""
    var dataSetCode: String = ""
    var scopeCode: String = ""
    override var dataType: String = ""
    var icon: String = ""
    /**
     * iconUrl has no storage of its own; it always returns the current icon, so assigning icon
     * changes it.
     */
    override val iconUrl: String get() = icon

    var list = mutableListOf<LimitPuzzleCategoryEntity>()

    /**
     * Both start as fresh default instances, so neither is null when JSON leaves them out.
     */
    var pageInfo = PageInfo()
    var configs = DataSetConfig()
}
