/*
 * Reads and writes the RecommendConfigs object, whose only key is todayDrawingVo. Unlike the
 * banner adapters, it accepts a JSON null for that key. It tracks whether the key was present in a
 * separate flag, so a present null clears the default ColoringEntity while an absent key keeps it.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerDailyRecommend_RecommendConfigsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerDailyRecommend.RecommendConfigs>() {
  val options: JsonReader.Options = JsonReader.Options.of("todayDrawingVo")

  val coloringEntityAdapter: JsonAdapter<ColoringEntity> =
      moshi.adapter(ColoringEntity::class.java, emptySet(), "todayDrawingVo")

  override fun fromJson(reader: JsonReader): BannerDailyRecommend.RecommendConfigs? {
    var todayDrawingVo: ColoringEntity? = null
    // This flag is needed because a null todayDrawingVo local cannot tell an absent key apart from
    // an explicit null.
    var todayDrawingVoSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          todayDrawingVo = coloringEntityAdapter.fromJson(reader)
          todayDrawingVoSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerDailyRecommend.RecommendConfigs().apply {
      // Only overwrite the default when the key was present, even if its value was null.
      if (todayDrawingVoSet) {
        // For example, {"todayDrawingVo":null} leaves todayDrawingVo null, which then fails
        // BannerDailyRecommend's resultPair, while {} keeps a fresh ColoringEntity.
        this.todayDrawingVo = todayDrawingVo
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerDailyRecommend.RecommendConfigs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("todayDrawingVo")
    coloringEntityAdapter.toJson(writer, value_.todayDrawingVo)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(59)
    sb.append("GeneratedJsonAdapter(").append("BannerDailyRecommend.RecommendConfigs").append(')')
    return sb.toString()
  }
}
