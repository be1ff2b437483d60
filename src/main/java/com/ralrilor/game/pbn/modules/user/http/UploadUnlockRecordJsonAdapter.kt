/*
 * Serializes UploadUnlockRecord with Moshi under keys that match its property names. fromJson
 * gathers the three known keys into nullable locals, skips unknown ones, and applies the found
 * values to a new record. Because that record is built first, any key left out keeps the
 * constructor default, including a clock reading for unlockTime. toJson writes every key in a
 * fixed order using delegate adapters that are looked up once at construction.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadUnlockRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadUnlockRecord>() {
  /**
   * Order must match the when branches: 0 drawingUid, 1 unlockTime, 2 unlockType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("drawingUid", "unlockTime",
      "unlockType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drawingUid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "unlockTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "unlockType")

  /**
   * 40 is the exact result length: 21 for the prefix, 18 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UploadUnlockRecord").append(')') }

  override fun fromJson(reader: JsonReader): UploadUnlockRecord {
    var drawingUid: String? = null
    var unlockTime: Long? = null
    var unlockType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws with the key and path, whereas a missing key keeps the default.
        0 -> drawingUid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("drawingUid", "drawingUid", reader)
        1 -> unlockTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockTime",
              "unlockTime", reader)
        2 -> unlockType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockType",
              "unlockType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed so the reader moves past the whole unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-arg constructor runs during parsing, so without an unlockTime key the result carries
    // the time of parsing, not zero.
    return UploadUnlockRecord().apply {
      this.drawingUid = drawingUid ?: this.drawingUid
      this.unlockTime = unlockTime ?: this.unlockTime
      this.unlockType = unlockType ?: this.unlockType
    }
  }

  /**
   * Null input is refused; wrap with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: UploadUnlockRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawingUid")
    stringAdapter.toJson(writer, value_.drawingUid)
    writer.name("unlockTime")
    longAdapter.toJson(writer, value_.unlockTime)
    writer.name("unlockType")
    intAdapter.toJson(writer, value_.unlockType)
    writer.endObject()
  }
}
