/*
 * Converts HomeExtraObj to and from JSON; needLabelTrans is required and isBeginner is optional.
 * fromJson builds the object through the one-argument constructor and then sets isBeginner only if
 * the JSON gave one. toJson always writes both fields.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HomeExtraObjJsonAdapter(moshi: Moshi) : JsonAdapter<HomeExtraObj>() {
  private val options: JsonReader.Options = JsonReader.Options.of("needLabelTrans", "isBeginner")

  /**
   * Both Boolean fields are read and written through this single adapter.
   */
  private val needLabelTransAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "needLabelTrans")

  override fun fromJson(reader: JsonReader): HomeExtraObj {
    var needLabelTrans: Boolean? = null
    var isBeginner: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          needLabelTrans = needLabelTransAdapter.fromJson(reader)
          // A null needLabelTrans is an error, unlike isBeginner below.
          if (needLabelTrans == null) {
            throw Util.unexpectedNull("needLabelTrans", "needLabelTrans", reader)
          }
        }
        1 -> isBeginner = needLabelTransAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the needLabelTrans key never appeared, this fails with missingProperty.
    val result = HomeExtraObj(
        needLabelTrans = needLabelTrans
            ?: throw Util.missingProperty("needLabelTrans", "needLabelTrans", reader)
    )
    // Without an isBeginner value the property stays false. Example: {"needLabelTrans":true} gives
    // needLabelTrans true and isBeginner false.
    result.isBeginner = isBeginner ?: result.isBeginner
    return result
  }

  override fun toJson(writer: JsonWriter, value: HomeExtraObj?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("needLabelTrans")
    needLabelTransAdapter.toJson(writer, value.needLabelTrans)
    writer.name("isBeginner")
    needLabelTransAdapter.toJson(writer, value.isBeginner)
    writer.endObject()
  }

  /**
   * A capacity of 34 is the length of GeneratedJsonAdapter(HomeExtraObj).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HomeExtraObj").append(')') }
}
