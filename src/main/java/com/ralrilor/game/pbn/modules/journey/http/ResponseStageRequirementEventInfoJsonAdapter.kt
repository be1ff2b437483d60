/*
 * Converts ResponseStageRequirementEventInfo to and from a JSON object with three string keys, all
 * handled by one shared String adapter. fromJson accepts the keys in any order, throws on an
 * explicit null and skips unknown keys. It fills only the keys it saw into a new instance, whose
 * other properties stay empty strings. toJson always writes all three keys and rejects a null
 * value.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseStageRequirementEventInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseStageRequirementEventInfo>() {
  /**
   * 55 is the exact length: 21 for the prefix, 33 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("ResponseStageRequirementEventInfo").append(')')
  }

  /**
   * Positions 0, 1 and 2 here match the when branches in fromJson, so the list order and the
   * branch numbers must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cornerUrl", "name", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cornerUrl")

  public override fun fromJson(reader: JsonReader): ResponseStageRequirementEventInfo {
    var cornerUrl: String? = null
    var name: String? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cornerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cornerUrl",
            "cornerUrl", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"x","extra":1} gives name "x" with uid and cornerUrl left empty, and the
    // extra key is skipped.
    return ResponseStageRequirementEventInfo().apply {
      this.cornerUrl = cornerUrl ?: this.cornerUrl
      this.name = name ?: this.name
      this.uid = uid ?: this.uid
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseStageRequirementEventInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cornerUrl")
    stringAdapter.toJson(writer, value_.cornerUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
