/*
 * Moshi adapter for RequestUserHeartInfo that reads and writes operateType and strengthCount as
 * one JSON object of ints. Decoded values are held in nullable locals and copied onto a new
 * instance after the object closes, so an absent key keeps the class default.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestUserHeartInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestUserHeartInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operateType", "strengthCount")

  /**
   * One Int adapter serves both fields; the "operateType" argument only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "operateType")

  override fun fromJson(reader: JsonReader): RequestUserHeartInfo {
    var operateType: Int? = null
    var strengthCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A null for either field throws JsonDataException rather than falling back to a default.
        0 -> operateType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operateType", "operateType", reader)
        1 -> strengthCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strengthCount", "strengthCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestUserHeartInfo().apply {
		// Example: {"strengthCount":3} gives operateType -1 and strengthCount 3.
		this.operateType = operateType ?: this.operateType

		this.strengthCount = strengthCount ?: this.strengthCount
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestUserHeartInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operateType")
    this.intAdapter.toJson(writer, value.operateType)

    writer.name("strengthCount")
    this.intAdapter.toJson(writer, value.strengthCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RequestUserHeartInfo").append(')') }
}
