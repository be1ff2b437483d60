/*
 * Converts ResponseShowPropsCheck to and from JSON through Moshi, using the single key
 * "actionSuccess". Reading walks the object's names and matches each one against a prebuilt
 * options table. A matched value is decoded with a shared boolean adapter, and unknown keys are
 * skipped. A missing key leaves the class default of false, but an explicit JSON null throws.
 * Writing always emits the one key.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseShowPropsCheckJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseShowPropsCheck>() {
  /**
   * The position of "actionSuccess" in this table, 0, is the index that selectName returns and
   * that fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionSuccess")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "actionSuccess")

  override fun fromJson(reader: JsonReader): ResponseShowPropsCheck {
    var actionSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionSuccess = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("actionSuccess", "actionSuccess", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseShowPropsCheck().apply {
      this.actionSuccess = actionSuccess ?: this.actionSuccess
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseShowPropsCheck?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionSuccess")
    booleanAdapter.toJson(writer, value.actionSuccess)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ResponseShowPropsCheck").append(')') }
}
