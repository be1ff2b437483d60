/*
 * Maps UploadWelfareColor to and from a two-key JSON object with Moshi. fromJson reads drawingUid
 * and timestamp into nullable locals, skips other keys, and overlays what it found on a
 * default-constructed instance. toJson always writes both keys, drawingUid first and then
 * timestamp.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadWelfareColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadWelfareColor>() {
  /**
   * Branch 0 is drawingUid and 1 is timestamp, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("drawingUid", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drawingUid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  /**
   * 40 is the exact length: 21 for the prefix, 18 for UploadWelfareColor and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UploadWelfareColor").append(')') }

  override fun fromJson(reader: JsonReader): UploadWelfareColor {
    var drawingUid: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws; an absent key leaves the empty default, for example {} gives
        // drawingUid "" and timestamp 0.
        0 -> drawingUid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("drawingUid", "drawingUid", reader)
        1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming name and value together keeps the loop aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadWelfareColor().apply {
      this.drawingUid = drawingUid ?: this.drawingUid
      this.timestamp = timestamp ?: this.timestamp
    }
  }

  /**
   * A null record throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UploadWelfareColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawingUid")
    stringAdapter.toJson(writer, value_.drawingUid)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
