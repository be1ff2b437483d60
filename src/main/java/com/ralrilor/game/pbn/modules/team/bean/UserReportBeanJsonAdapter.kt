/*
 * Serialises UserReportBean as a JSON object with three strings and a nested "data" object. All
 * three string fields share one Moshi String adapter, and "data" is handed to the TeamUserUidBean
 * adapter, so the nested object follows that adapter's rules. fromJson gathers the fields in
 * nullable locals before it creates the bean, and toJson writes all four keys on every call.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserReportBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserReportBean>() {
  /**
   * The option indexes follow this alphabetical order rather than the bean's order: 0 accessToken,
   * 1 clientId, 2 data, 3 openId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId",
      "data", "openId")

  /**
   * This single String adapter is reused for accessToken, clientId and openId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val teamUserUidBeanAdapter: JsonAdapter<TeamUserUidBean> =
      moshi.adapter(TeamUserUidBean::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(UserReportBean)"

  override fun fromJson(reader: JsonReader): UserReportBean {
    var accessToken__: String? = null
    var clientId__: String? = null
    var data__: TeamUserUidBean? = null
    var openId__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> clientId__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        // A JSON null for data throws instead of clearing the nested bean.
        2 -> data__ = teamUserUidBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        3 -> openId__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId",
            "openId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep the constructor defaults: {"openId":"o"} gives an empty token, an empty
    // client id and a new empty TeamUserUidBean.
    return UserReportBean().apply {
      this.accessToken = accessToken__ ?: this.accessToken
      this.clientId = clientId__ ?: this.clientId
      this.data = data__ ?: this.data
      this.openId = openId__ ?: this.openId
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserReportBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order, and empty strings are still written rather than omitted.
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("data")
    // The nested bean is written by its own adapter, so its shape is set there and not here.
    teamUserUidBeanAdapter.toJson(writer, value_.data)
    writer.name("openId")
    stringAdapter.toJson(writer, value_.openId)
    writer.endObject()
  }
}
