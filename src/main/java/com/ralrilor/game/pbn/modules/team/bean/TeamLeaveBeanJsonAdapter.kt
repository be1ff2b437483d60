/*
 * Reads and writes TeamLeaveBean as a JSON object with uid as a string and userFinishedLevelCount
 * as an integer. During the read, parsed values sit in nullable locals so that a missing key can
 * be told apart from a present one. They are then applied to a freshly constructed bean.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamLeaveBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamLeaveBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid",
      "userFinishedLevelCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userFinishedLevelCount")

  override fun toString(): String = "GeneratedJsonAdapter(" + "TeamLeaveBean" + ")"

  override fun fromJson(reader: JsonReader): TeamLeaveBean {
    reader.beginObject()
    var uid: String? = null
    var userFinishedLevelCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        // Index 1 follows the order given to Options.of, not the property order of the bean.
        1 -> userFinishedLevelCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userFinishedLevelCount", "userFinishedLevelCount", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val bean = TeamLeaveBean()

    // Missing keys keep the constructor defaults: {"uid":"u1"} yields uid u1 and a count of 0.
    bean.uid = uid ?: bean.uid
    bean.userFinishedLevelCount = userFinishedLevelCount ?: bean.userFinishedLevelCount
    return bean
  }

  /**
   * A null bean is rejected here; callers that must write null need the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, bean: TeamLeaveBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, bean.uid)

    writer.name("userFinishedLevelCount")
    intAdapter.toJson(writer, bean.userFinishedLevelCount)

    writer.endObject()
  }
}
