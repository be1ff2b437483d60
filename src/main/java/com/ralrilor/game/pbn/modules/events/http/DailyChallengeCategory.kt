/*
 * A Category implementation for daily challenges, so it can sit in a DailyCategory's dataSets
 * list. Every field has a non-null default. Entities are kept in a mutable list beside a separate
 * read-only list, and the class holds two separate DataSetConfig fields.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Category
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyChallengeCategory : Category {
    var key = ""
    var name = ""
    var subtitle = ""
    override var title = ""
    var description = ""
    var entities: MutableList<DailyChallengeEntity> = mutableListOf()
    var pageInfo = PageInfo()
    var dataSetConfig = DataSetConfig()
    var configs: DataSetConfig = DataSetConfig()
    var dataSetCode: String = ""
    var dataType: String = ""
    var icon: String = ""
    var list: List<DailyChallengeEntity> = emptyList()
    var scopeCode: String = ""
}
