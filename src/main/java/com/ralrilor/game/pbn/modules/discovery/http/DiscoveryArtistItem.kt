/*
 * Describes one artist entry with banner, works, group info and display style, and reports through
 * resultPair whether it passes three content checks.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

@JsonClass(generateAdapter = true)
data class DiscoveryArtistItem(
    val bannerUrl: String? = "",        // 画家的封面banner地址
    val drawingNum: Int = 0,            //画家的作品数
    val drawingList: List<ColoringEntity> = mutableListOf(),     //画家的作品集合
    val groupInfo: DiscoveryArtistInfo = DiscoveryArtistInfo(),
    val instruction: String = "",
    val name: String = "",
    val type: String = "",
    @Json(name = "uid")
    val artistId: String = "",
    val display : String = "",
    val themeColor: String? = "",
    val lastAddDrawingTime : Long = 0L,

) : ResultPairSource {

    /**
     * Only the exact lowercase string "mix" counts; the default empty display returns false.
     */
    fun isMix() : Boolean{
        return display == "mix"
    }

    override val resultPair: Pair<Boolean, String>
        get() {
            // Checks run in order and stop at the first failure, so a null banner with an empty
            // drawingList reports only the banner message; drawingNum is never checked.
            return if (bannerUrl.isNullOrEmpty()) {
                Pair(false, "bannerUrl is null or empty.")
            } else if (drawingList.isEmpty()) {
                Pair(false, "drawingList is empty")
            } else if (artistId.isEmpty()) {
                Pair(false, "artistId is empty")
            } else {
                Pair(true, "")
            }
        }
}
