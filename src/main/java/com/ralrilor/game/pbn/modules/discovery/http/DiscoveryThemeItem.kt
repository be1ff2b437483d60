/*
 * Holds one discovery theme read from JSON, where the key uid fills themeId, and reports through
 * resultPair whether the theme can be used. Every property has a default, so an absent key leaves
 * an empty string, 0, an empty list or a discount of 100.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import kotlin.Pair
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryThemeItem(
  var title: String = "",
  var themeColor: String? = "",
  var bannerUrl: String? = "",
  var drawingNum: Int = 0,
  var instruction: String = "",
  var name: String = "",
  var price: Int = 0,
  var type: String = "",
  var drawingList: MutableList<String> = mutableListOf(),
  @Json(name = "uid") var themeId: String = "",
  var discount: Int = 100,
  var lastAddDrawingTime: Long = 0,
  var isSubscribe: Int = 0
) : ResultPairSource {
  /**
   * Checks run in order and stop at the first failure, so a theme with an empty bannerUrl and an
   * empty drawingList reports only the bannerUrl message. A null bannerUrl fails the same way as
   * an empty one.
   */
  override val resultPair: Pair<Boolean, String> get() {
    if (bannerUrl.isNullOrEmpty()) {
      return Pair(false, "bannerUrl is null or empty.")
    }
    if (drawingList.isEmpty()) {
      return Pair(false, "drawingList is empty")
    }
    if (themeId.isEmpty()) {
      return Pair(false, "themeId is empty")
    }
    return Pair(true, "")
  }
}
