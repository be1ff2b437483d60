/*
 * A category with title, type, component code and a CategoryItem list, none nullable.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.CategoryItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LimitCategory {
    var title: String = ""
    var type: String = ""
    var componentCode: String = ""
    var dataSets: List<CategoryItem> = emptyList()
}
