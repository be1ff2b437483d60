/*
 * Converts TeamUidBean objects to and from JSON objects that carry a single "uid" string, using
 * Moshi's streaming reader and writer. fromJson collects the field into a local and then builds a
 * fresh TeamUidBean, while toJson always writes the one field.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamUidBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamUidBean>() {
  /**
   * selectName returns index 0 for "uid" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  override fun toString(): String = "GeneratedJsonAdapter(TeamUidBean)"

  override fun fromJson(reader: JsonReader): TeamUidBean {
    var uid__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for uid throws here instead of being stored.
        0 -> uid__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamUidBean().apply {
      // When "uid" is absent, the value set by the no-argument constructor is kept.
      this.uid = uid__ ?: this.uid
    }
  }

  override fun toJson(writer: JsonWriter, value_: TeamUidBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
