/*
 * Reads and writes TeamHomeBean as a JSON object keyed by its four property names. fromJson walks
 * the object once, storing each known key in a nullable local and discarding unknown ones, then
 * copies present values onto a new TeamHomeBean so absent keys keep 0 or empty. toJson writes the
 * three Int fields through intAdapter and teamUid through stringAdapter, in options order.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TeamHomeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamHomeBean>() {
  /**
   * Positions 0 to 3 here are the values selectName returns and the when branches test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isJoinTeam",
      "strengthHelpAddCount", "strengthMessageCount", "teamUid")

  /**
   * One Int adapter serves isJoinTeam and both strength counts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "isJoinTeam")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "teamUid")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TeamHomeBean").append(')') }

  override fun fromJson(reader: JsonReader): TeamHomeBean {
    var isJoinTeam: Int? = null
    var strengthHelpAddCount: Int? = null
    var strengthMessageCount: Int? = null
    var teamUid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // isJoinTeam is read as a plain Int, so a JSON boolean such as true is not accepted and
        // makes the int adapter throw.
        0 -> isJoinTeam = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isJoinTeam", "isJoinTeam", reader)
        1 -> strengthHelpAddCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("strengthHelpAddCount", "strengthHelpAddCount", reader)
        2 -> strengthMessageCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("strengthMessageCount", "strengthMessageCount", reader)
        3 -> teamUid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("teamUid", "teamUid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the bean is built, so a truncated object fails
    // before any assignment.
    reader.endObject()
    val result = TeamHomeBean()
    result.isJoinTeam = isJoinTeam ?: result.isJoinTeam
    result.strengthHelpAddCount = strengthHelpAddCount ?: result.strengthHelpAddCount
    result.strengthMessageCount = strengthMessageCount ?: result.strengthMessageCount
    result.teamUid = teamUid ?: result.teamUid
    return result
  }

  override fun toJson(writer: JsonWriter, value: TeamHomeBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("isJoinTeam")
    intAdapter.toJson(writer, value.isJoinTeam)

    writer.name("strengthHelpAddCount")
    intAdapter.toJson(writer, value.strengthHelpAddCount)

    writer.name("strengthMessageCount")
    intAdapter.toJson(writer, value.strengthMessageCount)

    writer.name("teamUid")
    stringAdapter.toJson(writer, value.teamUid)

    writer.endObject()
  }
}
