/*
 * Converts TeamListBean to and from a JSON object of three integer and three string fields. One
 * String adapter and one Int adapter are shared across the fields of their type. Reading collects
 * each value into a nullable local, and the bean is built only after the whole object is consumed,
 * so key order in the input does not matter.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamListBean>() {
  /**
   * The six names are in alphabetical order, giving icon index 0 through uid index 5; each index
   * must stay in step with its branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "memberCount", "score",
      "title", "totalCount", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "memberCount")

  override fun toString(): String = "GeneratedJsonAdapter(" + "TeamListBean" + ")"

  override fun fromJson(reader: JsonReader): TeamListBean {
    reader.beginObject()
    var icon: String? = null
    var memberCount: Int? = null
    var score: Int? = null
    var title: String? = null
    var totalCount: Int? = null
    var uid: String? = null
    // Duplicate keys are not rejected: a later occurrence overwrites the earlier local, so
    // {"score":1,"score":7} ends with score 7.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        1 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount",
            "memberCount", reader)
        2 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "totalCount", reader)
        5 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Each unset local falls back to the constructor value; for example, a payload with only title
    // leaves memberCount, score and totalCount at 0.
    val bean = TeamListBean()
    bean.icon = icon ?: bean.icon
    bean.memberCount = memberCount ?: bean.memberCount
    bean.score = score ?: bean.score
    bean.title = title ?: bean.title
    bean.totalCount = totalCount ?: bean.totalCount
    bean.uid = uid ?: bean.uid

    return bean
  }

  override fun toJson(writer: JsonWriter, bean: TeamListBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output follows the same alphabetical order, not the declaration order of TeamListBean, and
    // always includes all six keys.
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, bean.icon)

    writer.name("memberCount")
    intAdapter.toJson(writer, bean.memberCount)

    writer.name("score")
    intAdapter.toJson(writer, bean.score)

    writer.name("title")
    stringAdapter.toJson(writer, bean.title)

    writer.name("totalCount")
    intAdapter.toJson(writer, bean.totalCount)

    writer.name("uid")
    stringAdapter.toJson(writer, bean.uid)

    writer.endObject()
  }
}
