/*
 * Converts TeamLeaveRequestBean to and from a JSON object holding three strings and a nested data
 * object. The string keys go through one shared String adapter. The data key is handed to the
 * adapter Moshi resolves for TeamLeaveBean, so that adapter parses and writes the inner object in
 * the middle of this one.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamLeaveRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamLeaveRequestBean>() {
  /**
   * Alphabetical order here gives data index 2 and openId index 3; the when branches below depend
   * on exactly these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId", "data",
      "openId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val leaveBeanAdapter: JsonAdapter<TeamLeaveBean> =
      moshi.adapter(TeamLeaveBean::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "TeamLeaveRequestBean" + ")"

  override fun fromJson(reader: JsonReader): TeamLeaveRequestBean {
    reader.beginObject()
    var accessToken: String? = null
    var clientId: String? = null
    var data_: TeamLeaveBean? = null
    var openId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        // The property is reported as data_ while the JSON key is data, matching the local's name;
        // a null data value fails the read.
        2 -> data_ = leaveBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        3 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId", "openId",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val bean = TeamLeaveRequestBean()
    // Inside apply the locals shadow the bean's properties, so this. is needed to assign to the
    // bean rather than to the locals; without a data key the bean keeps the TeamLeaveBean its
    // constructor built.
    bean.apply {
      this.accessToken = accessToken ?: this.accessToken
      this.clientId = clientId ?: this.clientId
      this.data = data_ ?: this.data
      this.openId = openId ?: this.openId
    }
    return bean
  }

  override fun toJson(writer: JsonWriter, bean: TeamLeaveRequestBean?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, bean.accessToken)

    writer.name("clientId")
    stringAdapter.toJson(writer, bean.clientId)

    writer.name("data")
    leaveBeanAdapter.toJson(writer, bean.data)

    writer.name("openId")
    stringAdapter.toJson(writer, bean.openId)

    writer.endObject()
  }
}
