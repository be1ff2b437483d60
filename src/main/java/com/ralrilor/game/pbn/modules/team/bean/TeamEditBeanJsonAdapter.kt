/*
 * Reads and writes TeamEditBean as a JSON object whose keys match its seven property names.
 * fromJson stores each recognised key in a nullable local, skips unknown keys, and after endObject
 * copies only the non-null locals onto a new TeamEditBean, so a missing key keeps the class
 * default, for example type stays 1. toJson always writes all seven keys in the order of options,
 * defaults included.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TeamEditBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamEditBean>() {
  /**
   * Indices 0 to 6 returned by selectName map to the when branches below, so adding or reordering
   * a key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "icon",
      "levelCondition", "title", "type", "uid", "userFinishedLevelCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "description")

  /**
   * Shared by all three Int properties, not only levelCondition.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "levelCondition")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TeamEditBean").append(')') }

  override fun fromJson(reader: JsonReader): TeamEditBean {
    var description: String? = null
    var icon: String? = null
    // Nullable locals tell an absent key apart from a present one; a JSON null is rejected by the
    // throw, so null here always means the key was absent.
    var levelCondition: Int? = null
    var title: String? = null
    var type: Int? = null
    var uid: String? = null
    var userFinishedLevelCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon", "icon", reader)
        2 -> levelCondition = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("levelCondition", "levelCondition", reader)
        3 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        4 -> type = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        5 -> uid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("uid", "uid", reader)
        6 -> userFinishedLevelCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userFinishedLevelCount", "userFinishedLevelCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructing first and then assigning means defaults come from TeamEditBean's initialisers,
    // e.g. JSON {"title":"A"} yields title A, type 1, levelCondition 0.
    val result = TeamEditBean()
    result.description = description ?: result.description
    result.icon = icon ?: result.icon
    result.levelCondition = levelCondition ?: result.levelCondition
    result.title = title ?: result.title
    result.type = type ?: result.type
    result.uid = uid ?: result.uid
    result.userFinishedLevelCount = userFinishedLevelCount ?: result.userFinishedLevelCount
    return result
  }

  override fun toJson(writer: JsonWriter, value: TeamEditBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)

    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)

    writer.name("levelCondition")
    intAdapter.toJson(writer, value.levelCondition)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("type")
    intAdapter.toJson(writer, value.type)

    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)

    writer.name("userFinishedLevelCount")
    intAdapter.toJson(writer, value.userFinishedLevelCount)

    writer.endObject()
  }
}
