/*
 * A discovery section holding a component code, title, type and a list of DiscoveryData entries,
 * each starting empty.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.DiscoveryData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscoveryCategory {
    var componentCode: String = ""
    var dataSets: List<DiscoveryData> = listOf()
    var title: String = ""
    var type: String = ""
}
