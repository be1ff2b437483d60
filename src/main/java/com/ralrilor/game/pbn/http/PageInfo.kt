/*
 * Paging state read from JSON; size starts at -1, while offset and totalSize start at 0.
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageInfo {
    var offset: Int = 0
    var pageToken: String = ""
    var size: Int = -1
    var totalSize: Int = 0
}
