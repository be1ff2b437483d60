/*
 * Moshi adapter that maps RequestUseTeamHeartInfo to and from a JSON object with a single "uid"
 * key. Reading fills a nullable local, then copies it onto a new instance after endObject. A
 * missing key therefore keeps the empty default. Writing always emits uid, even when it is empty.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestUseTeamHeartInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestUseTeamHeartInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  override fun fromJson(reader: JsonReader): RequestUseTeamHeartInfo {
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for uid throws JsonDataException instead of being stored.
        0 -> uid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed as name and value, so in {"uid":"a","x":1} the "x" entry is
          // dropped and the loop goes on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestUseTeamHeartInfo().apply {
      this.uid = uid ?: this.uid
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestUseTeamHeartInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    this.stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RequestUseTeamHeartInfo").append(')') }
}
