/*
 * Converts MatchGameRewardInfo to and from JSON with a single Int adapter for all three counts.
 * fromJson throws if any count is JSON null, skips unknown keys, and leaves 0 for absent ones.
 * toJson always writes all three counts. This class is public, unlike the other two adapters.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 说明:魔法对决——挑战信息——奖励信息
 */
class MatchGameRewardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchGameRewardInfo>() {
  /**
   * The order is alphabetical, which gives magicPropCount 0, stoneCount 1 and tipPropCount 2. This
   * differs from the parcel order, which starts with stoneCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("magicPropCount",
      "stoneCount", "tipPropCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "magicPropCount")

  override fun fromJson(reader: JsonReader): MatchGameRewardInfo {
    var magicPropCountValue: Int? = null
    var stoneCountValue: Int? = null
    var tipPropCountValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"magicPropCount":2,"extra":1} sets magicPropCount to 2, skips "extra", and
        // leaves stoneCount and tipPropCount at 0.
        0 -> magicPropCountValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("magicPropCount",
            "magicPropCount", reader)
        1 -> stoneCountValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stoneCount",
            "stoneCount", reader)
        2 -> tipPropCountValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipPropCount",
            "tipPropCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchGameRewardInfo().apply {
      this.magicPropCount = magicPropCountValue ?: this.magicPropCount
      this.stoneCount = stoneCountValue ?: this.stoneCount
      this.tipPropCount = tipPropCountValue ?: this.tipPropCount
    }
  }

  override fun toJson(writer: JsonWriter, value: MatchGameRewardInfo?) {
    if (value == null) {
      // A null reward object cannot be written directly. The nullSafe wrapper turns it into a JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("magicPropCount")
    intAdapter.toJson(writer, value.magicPropCount)
    writer.name("stoneCount")
    intAdapter.toJson(writer, value.stoneCount)
    writer.name("tipPropCount")
    intAdapter.toJson(writer, value.tipPropCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MatchGameRewardInfo").append(')') }
}
