/*
 * Holds the fields of one discovery detail response: a banner, a list of ColoringEntity drawings,
 * price, discount and subscription numbers. Every parameter has a default, so
 * ResponseDiscoveryDetailJsonAdapter can fill in any key the JSON omits.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseDiscoveryDetail(
        val bannerUrl: String = "",
        val drawingList: List<ColoringEntity> = emptyList(),
        val drawingNum: Int = 0,
        val groupInfo: GroupInfo? = GroupInfo(),
        val instruction: String? = "",
        val name: String = "",
        val price: Int = 0,
        val type: String = "",
        val uid: String = "",
        val unlockByStoneList: Array<String> = emptyArray(),
        val discount: Int = 100,
        val display: String? = "",
        val lastAddDrawingTime: Long = 0L,
        val isSubscribe: Int = 0,
        val subscribeCount: Long = 0L
)
