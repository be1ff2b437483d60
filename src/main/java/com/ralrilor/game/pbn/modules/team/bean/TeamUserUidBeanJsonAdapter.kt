/*
 * Reads and writes TeamUserUidBean as a JSON object with one "userUid" string. fromJson scans
 * every name, keeps the value of "userUid", skips all other names and only then builds the bean.
 * UserReportBeanJsonAdapter asks Moshi for a TeamUserUidBean adapter to handle its nested data
 * object.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamUserUidBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamUserUidBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userUid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userUid")

  override fun toString(): String = "GeneratedJsonAdapter(TeamUserUidBean)"

  override fun fromJson(reader: JsonReader): TeamUserUidBean {
    // Stays null if the key never appears; a repeated key overwrites the earlier value.
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUid", "userUid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with its name so that the reader is positioned at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamUserUidBean().apply {
      // For example, {"x":1} yields userUid "" from the constructor default.
      this.userUid = uid ?: this.userUid
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeamUserUidBean?) {
    // Only non-null beans are accepted, so a nullable value needs nullSafe() wrapped around this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userUid")
    stringAdapter.toJson(writer, value_.userUid)
    writer.endObject()
  }
}
