/*
 * Reads and writes HeartBean as a JSON object with the keys helpList and myRequest. Each value is
 * delegated to an adapter obtained from the Moshi instance, so nested entries go through their own
 * adapters. fromJson skips unknown keys and leaves an absent key at the bean's default. toJson
 * always writes both keys.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeartBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeartBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("helpList", "myRequest")

  /**
   * The element type is passed explicitly because List loses it at runtime. This lets Moshi pick
   * the HeartListBean adapter for each entry.
   */
  private val helpListAdapter: JsonAdapter<List<HeartListBean>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HeartListBean::class.java),
      emptySet(), "helpList")

  private val myRequestAdapter: JsonAdapter<MyRequestBean> =
      moshi.adapter(MyRequestBean::class.java, emptySet(), "myRequest")

  override fun fromJson(reader: JsonReader): HeartBean {
    var helpList: List<HeartListBean>? = null
    var myRequest: MyRequestBean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws instead of keeping the default.
        0 -> helpList = helpListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpList",
            "helpList", reader)
        1 -> myRequest = myRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myRequest",
            "myRequest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HeartBean()
    // An absent helpList stays an empty list and an absent myRequest stays a freshly built
    // MyRequestBean, never null.
    result.helpList = helpList ?: result.helpList
    result.myRequest = myRequest ?: result.myRequest
    return result
  }

  override fun toJson(writer: JsonWriter, value: HeartBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("helpList")
    helpListAdapter.toJson(writer, value.helpList)
    writer.name("myRequest")
    myRequestAdapter.toJson(writer, value.myRequest)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("HeartBean").append(')') }
}
