/*
 * Converts TeamDetailBean to and from a JSON object whose keys differ from the property names:
 * accessToken fills title, clientId fills icon, data fills createUser through the TeamUidBean
 * adapter, and openId fills description. fromJson collects each recognised key into a local, then
 * copies the locals onto a freshly constructed bean, so absent keys keep the constructor's values.
 * toJson writes all four keys in that same order.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TeamDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetailBean>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0 to 3 below
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId",
      "data", "openId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "accessToken")

  private val teamUidBeanAdapter: JsonAdapter<TeamUidBean> = moshi.adapter(TeamUidBean::class.java,
      emptySet(), "data")

  /**
   * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TeamDetailBean").append(')') }

  override fun fromJson(reader: JsonReader): TeamDetailBean {
    var accessToken: String? = null
    var clientId: String? = null
    var data_: TeamUidBean? = null
    var openId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws at once; only a missing key falls back to
        // the bean's own value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientId", "clientId", reader)
        2 -> data_ = teamUidBeanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        3 -> openId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("openId", "openId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = TeamDetailBean()
    result.title = accessToken ?: result.title
    result.icon = clientId ?: result.icon
    result.createUser = data_ ?: result.createUser
    result.description = openId ?: result.description
    return result
  }

  override fun toJson(writer: JsonWriter, value: TeamDetailBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.title)

    writer.name("clientId")
    stringAdapter.toJson(writer, value.icon)

    writer.name("data")
    teamUidBeanAdapter.toJson(writer, value.createUser)

    writer.name("openId")
    stringAdapter.toJson(writer, value.description)

    writer.endObject()
  }
}
