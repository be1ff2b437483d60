/*
 * Reads and writes TeamExtraBean as a JSON object with keys title and userFinishedLevelCount.
 * fromJson gathers recognised keys into nullable locals, skips any other key together with its
 * value, then assigns only the present ones onto a new bean; toJson writes both keys every time.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TeamExtraBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamExtraBean>() {
  /**
   * Order fixes the selectName indices: 0 is title, 1 is userFinishedLevelCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "userFinishedLevelCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "userFinishedLevelCount")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TeamExtraBean").append(')') }

  override fun fromJson(reader: JsonReader): TeamExtraBean {
    var title: String? = null
    var userFinishedLevelCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of falling back, so {"title":null} fails while {} yields
        // an empty title.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> userFinishedLevelCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userFinishedLevelCount", "userFinishedLevelCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = TeamExtraBean()
    result.title = title ?: result.title
    result.userFinishedLevelCount = userFinishedLevelCount ?: result.userFinishedLevelCount
    return result
  }

  override fun toJson(writer: JsonWriter, value: TeamExtraBean?) {
    // Null input throws; callers needing null output must use the nullSafe wrapper the message
    // names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("userFinishedLevelCount")
    intAdapter.toJson(writer, value.userFinishedLevelCount)

    writer.endObject()
  }
}
