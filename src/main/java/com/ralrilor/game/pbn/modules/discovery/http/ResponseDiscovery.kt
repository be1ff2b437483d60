/*
 * Mutable discovery category plus a label array, both non-null from the start.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseDiscovery {
    var category: DiscoveryCategory = DiscoveryCategory()
    var labels: Array<String> = arrayOf()
}
