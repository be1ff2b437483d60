/*
 * Reads and writes UploadSubscribeRecord as JSON through Moshi, with wire keys identical to the
 * property names. fromJson collects each recognised key into a nullable local, skips anything
 * else, and then copies the found values onto a freshly constructed record. toJson emits all four
 * keys in a fixed order. The string, int and long delegates are fetched from Moshi once at
 * construction, and both directions reuse them.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadSubscribeRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadSubscribeRecord>() {
  /**
   * Indices returned by selectName follow this order, so branch 0 is drawingGroupId and branch 3
   * is type; both lists must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("drawingGroupId", "isSubscribe",
      "subscribeTime", "type")

  /**
   * The same string adapter handles both drawingGroupId and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drawingGroupId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "isSubscribe")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "subscribeTime")

  /**
   * 43 is the exact length: 21 for the prefix, 21 for UploadSubscribeRecord and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UploadSubscribeRecord").append(')') }

  override fun fromJson(reader: JsonReader): UploadSubscribeRecord {
    var drawingGroupId: String? = null
    var isSubscribe: Int? = null
    var subscribeTime: Long? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for drawingGroupId throws rather than falling back to the empty default;
        // only a missing key keeps that default.
        0 -> drawingGroupId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("drawingGroupId", "drawingGroupId", reader)
        1 -> isSubscribe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribe",
              "isSubscribe", reader)
        2 -> subscribeTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscribeTime", "subscribeTime", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps unknown keys, nested objects included, from
          // breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property takes the parsed value if the key appeared, else keeps the constructor
    // default; for example {"type":"x"} gives drawingGroupId "", isSubscribe 0, subscribeTime 0
    // and type "x".
    return UploadSubscribeRecord().apply {
      this.drawingGroupId = drawingGroupId ?: this.drawingGroupId
      this.isSubscribe = isSubscribe ?: this.isSubscribe
      this.subscribeTime = subscribeTime ?: this.subscribeTime
      this.type = type ?: this.type
    }
  }

  /**
   * Writing a null record throws; nullSafe is needed to emit JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UploadSubscribeRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawingGroupId")
    stringAdapter.toJson(writer, value_.drawingGroupId)
    writer.name("isSubscribe")
    intAdapter.toJson(writer, value_.isSubscribe)
    writer.name("subscribeTime")
    longAdapter.toJson(writer, value_.subscribeTime)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
