/*
 * Converts FeedBackResponse to and from a JSON object with the keys code and msg, using one String
 * adapter for both keys. fromJson collects each known key into a nullable local and skips unknown
 * keys. It then builds a fresh object and copies over only the keys that appeared. toJson always
 * writes both keys, in a fixed order.
 */
package com.ralrilor.game.pbn.modules.setting.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedBackResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedBackResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): FeedBackResponse {
    var code: String? = null
    var msg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null throws rather than falling back to the empty default. Only
        // an absent key keeps the default.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FeedBackResponse()
    // If a key appears twice, the later value wins, because each occurrence overwrites the local.
    result.code = code ?: result.code
    result.msg = msg ?: result.msg
    return result
  }

  override fun toJson(writer: JsonWriter, value: FeedBackResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FeedBackResponse").append(')') }
}
