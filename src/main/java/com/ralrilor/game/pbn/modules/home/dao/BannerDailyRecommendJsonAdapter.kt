/*
 * Reads and writes BannerDailyRecommend as JSON through Moshi, using the same nine keys in the
 * same order as the entity adapter. fromJson collects values into nullable locals while looping
 * over names, then applies them to a freshly built object, so missing keys keep their declared
 * defaults. The nested bannerConfigs are handed to the RecommendConfigs adapter obtained from
 * moshi.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerDailyRecommendJsonAdapter(moshi: Moshi) : JsonAdapter<BannerDailyRecommend>() {
  /**
   * Each position in this list equals the selectName result handled in fromJson; for example,
   * "uid" sits at index 5 and fills bannerUid.
   */
  val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs", "bannerLink",
      "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

  /**
   * This child adapter is resolved from moshi at construction and handles the object stored under
   * bannerConfigs, including its todayDrawingVo.
   */
  val recommendConfigsAdapter: JsonAdapter<BannerDailyRecommend.RecommendConfigs> =
      moshi.adapter(BannerDailyRecommend.RecommendConfigs::class.java, emptySet(), "bannerConfigs")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerLink")

  val bannerPopupAdapter: JsonAdapter<BannerPopup> = moshi.adapter(BannerPopup::class.java,
      emptySet(), "bannerPopup")

  /**
   * The Long adapter is shared by createTime and updateTime, just as stringAdapter above serves
   * every string field.
   */
  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createTime")

  override fun fromJson(reader: JsonReader): BannerDailyRecommend? {
    var bannerConfigs: BannerDailyRecommend.RecommendConfigs? = null
    var bannerLink: String? = null
    var bannerPopup: BannerPopup? = null
    var bannerTitle: String? = null
    var bannerType: String? = null
    var bannerUid: String? = null
    var bannerUrl: String? = null
    var createTime: Long? = null
    var updateTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any listed key throws instead of falling back to the default; only
        // an absent key keeps the default. bannerConfigs itself may not be null here, even though
        // its inner todayDrawingVo may be.
        0 -> bannerConfigs = recommendConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfigs",
            "bannerConfigs", reader)
        1 -> bannerLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerLink",
            "bannerLink", reader)
        2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup",
            "bannerPopup", reader)
        3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle",
            "bannerTitle", reader)
        4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType",
            "bannerType", reader)
        5 -> bannerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid",
            reader)
        6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
            "bannerUrl", reader)
        7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "updateTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are skipped together with their values, so extra JSON fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are applied only after endObject, once the whole JSON object has been read. For
    // example, {"bannerType":"x"} yields bannerType x, with every other field left at its default.
    return BannerDailyRecommend().apply {


      this.bannerConfigs = bannerConfigs ?: this.bannerConfigs
      this.bannerLink = bannerLink ?: this.bannerLink
      this.bannerPopup = bannerPopup ?: this.bannerPopup
      this.bannerTitle = bannerTitle ?: this.bannerTitle
      this.bannerType = bannerType ?: this.bannerType
      this.bannerUid = bannerUid ?: this.bannerUid
      this.bannerUrl = bannerUrl ?: this.bannerUrl
      this.createTime = createTime ?: this.createTime
      this.updateTime = updateTime ?: this.updateTime
    }
  }

  /**
   * Every field is written in options order, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: BannerDailyRecommend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerConfigs")
    recommendConfigsAdapter.toJson(writer, value_.bannerConfigs)
    writer.name("bannerLink")
    stringAdapter.toJson(writer, value_.bannerLink)
    writer.name("bannerPopup")
    bannerPopupAdapter.toJson(writer, value_.bannerPopup)
    writer.name("bannerTitle")
    stringAdapter.toJson(writer, value_.bannerTitle)
    writer.name("bannerType")
    stringAdapter.toJson(writer, value_.bannerType)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.bannerUid)
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(42)
    sb.append("GeneratedJsonAdapter(").append("BannerDailyRecommend").append(')')
    return sb.toString()
  }
}
