/*
 * Converts TeamHomeRequestBean to and from a JSON object with three string keys. Reading walks the
 * object once and routes each key through the shared options table to the one String adapter. Only
 * after the closing brace does it copy the values it found onto a new bean. Writing emits all
 * three keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamHomeRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamHomeRequestBean>() {
  /**
   * Names are matched by position, so selectName returns 0, 1 or 2 in this order and -1 for
   * anything else; adding or reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId",
      "openId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = "GeneratedJsonAdapter(" + "TeamHomeRequestBean" + ")"

  override fun fromJson(reader: JsonReader): TeamHomeRequestBean {
    reader.beginObject()
    var accessToken: String? = null
    var clientId: String? = null
    var openId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails the read instead of falling back to the
        // default.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        2 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId",
            "openId", reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null, so that property keeps what the constructor
    // gave it; for example, {"openId":"a"} sets only openId.
    val bean = TeamHomeRequestBean()
    bean.accessToken = accessToken ?: bean.accessToken
    bean.clientId = clientId ?: bean.clientId
    bean.openId = openId ?: bean.openId
    return bean
  }

  override fun toJson(writer: JsonWriter, bean: TeamHomeRequestBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, bean.accessToken)

    writer.name("clientId")
    stringAdapter.toJson(writer, bean.clientId)

    writer.name("openId")
    stringAdapter.toJson(writer, bean.openId)

    writer.endObject()
  }
}
