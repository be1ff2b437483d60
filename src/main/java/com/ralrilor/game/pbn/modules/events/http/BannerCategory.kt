/*
 * Banner section read from JSON: code, title, type and banner data sets, each defaulting to empty.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.ralrilor.game.pbn.http.DataSet
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerCategory {

    var componentCode = ""
    var dataSets = emptyList<DataSet<BannerInfo>>()
    var title = ""
    var type = ""
}
