package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass

/**
 * One community banner; BannerInfoJsonAdapter reads and writes it. Absent keys keep these defaults.
 */
@JsonClass(generateAdapter = true)
class BannerInfo {
    var appList: List<String> = emptyList()
    var bannerUrl: String = ""
    var linkAddress: String = ""
    var name: String = ""
    var remarkName: String = ""
    var subName: String = ""
    var uid: String = ""
}
