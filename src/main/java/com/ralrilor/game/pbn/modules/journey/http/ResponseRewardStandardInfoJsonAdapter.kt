/*
 * Moshi adapter that turns a JSON object into ResponseRewardStandardInfo and back. The three keys
 * are matched by their position in the options list and collected into nullable longs. These are
 * applied to a new instance after the object ends, and keys left out keep the 0 default.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseRewardStandardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseRewardStandardInfo>() {
  /**
   * Names are listed alphabetically, so index 1 is threeStarLimit and index 2 is twoStarLimit; the
   * when branches must follow this order, not the field order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneStarLimit", "threeStarLimit",
      "twoStarLimit")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "oneStarLimit")

  override fun fromJson(reader: JsonReader): ResponseRewardStandardInfo {
    var oneStarLimit: Long? = null
    var threeStarLimit: Long? = null
    var twoStarLimit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for any limit throws JsonDataException.
        0 -> oneStarLimit = this.longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("oneStarLimit", "oneStarLimit", reader)
        1 -> threeStarLimit = this.longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("threeStarLimit", "threeStarLimit", reader)
        // Example: {"twoStarLimit":5} makes selectName return 2, giving oneStarLimit 0,
        // twoStarLimit 5 and threeStarLimit 0.
        2 -> twoStarLimit = this.longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("twoStarLimit", "twoStarLimit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseRewardStandardInfo().apply {
      this.oneStarLimit = oneStarLimit ?: this.oneStarLimit
      this.threeStarLimit = threeStarLimit ?: this.threeStarLimit
      this.twoStarLimit = twoStarLimit ?: this.twoStarLimit
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseRewardStandardInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output uses the same alphabetical order, so threeStarLimit is written before twoStarLimit.
    writer.name("oneStarLimit")
    this.longAdapter.toJson(writer, value.oneStarLimit)
    writer.name("threeStarLimit")
    this.longAdapter.toJson(writer, value.threeStarLimit)
    writer.name("twoStarLimit")
    this.longAdapter.toJson(writer, value.twoStarLimit)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ResponseRewardStandardInfo").append(')') }
}
