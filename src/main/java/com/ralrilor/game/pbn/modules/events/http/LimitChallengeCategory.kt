/*
 * A CategoryItem holding a list of LimitChallengeEntity challenges, their text, banner and icon,
 * plus PageInfo and DataSetConfig objects. It overrides iconUrl from CategoryItem, and every field
 * starts empty or freshly constructed.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.CategoryItem
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LimitChallengeCategory : CategoryItem {
    var groupName: String = ""
    var subtitle: String = ""
    var description: String = ""
    override var iconUrl: String = ""
    var bannerUrl: String = ""
    var challenges: MutableList<LimitChallengeEntity> = ArrayList()
    var pageInfo: PageInfo = PageInfo()
    var dataSetConfig: DataSetConfig = DataSetConfig()
}
