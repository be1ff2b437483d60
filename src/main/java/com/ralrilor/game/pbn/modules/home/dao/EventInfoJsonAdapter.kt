/*
 * Reads and writes EventInfo as a JSON object with cornerUrl and uid. It builds the result with
 * the no-argument constructor and then overwrites only the properties the JSON supplied.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cornerUrl", "uid")

  private val cornerUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cornerUrl")

  private val uidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

  override fun fromJson(reader: JsonReader): EventInfo {
    var cornerUrl: String? = null
    var uid: String? = null
    // Tracks whether cornerUrl appeared at all, so that an explicit JSON null replaces the default
    // empty string while an absent key keeps it.
    var filterCornerUrl: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cornerUrl = cornerUrlAdapter.fromJson(reader)
          filterCornerUrl = true
        }
        1 -> {
          uid = uidAdapter.fromJson(reader)
          if (uid == null) {
            throw Util.unexpectedNull("uid", "uid", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = EventInfo()
    if (filterCornerUrl) {
      result.cornerUrl = cornerUrl
    }
    // An absent uid keeps the default. Example: {"cornerUrl":null} yields uid "" and cornerUrl
    // null, while {"uid":"a"} yields uid "a" and cornerUrl "".
    result.uid = uid ?: result.uid
    return result
  }

  /**
   * Both keys are written every time, with cornerUrl going through its nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: EventInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cornerUrl")
    cornerUrlAdapter.toJson(writer, value.cornerUrl)
    writer.name("uid")
    uidAdapter.toJson(writer, value.uid)
    writer.endObject()
  }

  /**
   * A capacity of 31 is the length of GeneratedJsonAdapter(EventInfo).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventInfo").append(')') }
}
