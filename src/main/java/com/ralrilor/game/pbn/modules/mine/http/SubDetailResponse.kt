/*
 * Carries the detail payload of an item: banner, price and discount, subscription counts, group
 * info and its drawings. Every field has an empty or zero default, and themeColor alone can be
 * reassigned after construction.
 */
package com.ralrilor.game.pbn.modules.mine.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubDetailResponse(
    val uid: String = "",
    val bannerUrl: String = "",
    val discount: Int = 0,
    val display: String = "",
    val drawingList: List<ColoringEntity> = listOf(),
    val drawingNum: Long = 0,
    val groupInfo: GroupInfo = GroupInfo(),
    val instruction: String = "",
    val isAutoSync: Long = 0L,
    val isSubscribe: Int = 0,
    val lastAddDrawingTime: Long = 0,
    val name: String = "",
    val orderBy: Int = 0,
    val price: Long = 0,
    val subscribeCount: Long = 0,
    var themeColor: String = "",
    val type: String = ""
)
