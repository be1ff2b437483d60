/*
 * Daily section read from JSON: code, title, type and a Category list, each defaulting to empty.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Category
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyCategory {
    var componentCode: String = ""
    var dataSets: List<Category> = emptyList()
    var title: String = ""
    var type: String = ""
}
