/*
 * A generic event record whose items and drawingList share the element type T. Its strings,
 * numbers and lists start as empty, zero or null, so an object that is only partly filled is still
 * usable.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventEntity<T> {

    var name: String = ""
    var status: Int = 0
    var code: String = ""
    var subtitle = ""
    var groupInfo = GroupInfo()
    var description = ""
    var items: List<T> = emptyList()
    var thumbnail: String? = ""
    var index: Int = 0
    var count: Int = 0
    var iconUrl: String? = ""
    var shortName: String? = ""
    var type: String? = ""

    /**
     * This is true only when type is exactly the lowercase string mix; a null type gives false.
     */
    val isMix : Boolean
        get() = type == "mix"

    var bannerUrl: String = ""
    var display: String? = null
    var drawingCompleteNum: Int = 0
    var drawingList: List<T> = emptyList()
    var drawingNum: Int = 0
    var instruction: String? = null
    var price: Int = 0
    var themeColor: String? = null
    var themeColorGradient: String? = null
    var uid: String = ""
}
