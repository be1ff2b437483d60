/*
 * Converts UpdateUserInfo to and from JSON with Moshi. fromJson reads the two string keys into
 * nullable locals through one String adapter, skips any other key, and then builds the immutable
 * object through its constructor. toJson always writes both keys.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateUserInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gameNickName", "fireBaseToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameNickName")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateUserInfo").append(')') }

  override fun fromJson(reader: JsonReader): UpdateUserInfo {
    var gameNickName: String? = null
    var fireBaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key keeps its last value. A null from the String adapter triggers the thrown
        // exception instead of being stored.
        0 -> gameNickName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gameNickName", "gameNickName", reader)
        1 -> fireBaseToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fireBaseToken", "fireBaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key becomes "", the same as the constructor default. For example,
    // {"gameNickName":"a"} yields fireBaseToken "".
    return UpdateUserInfo(
        gameNickName ?: "",
        fireBaseToken ?: "")
  }

  override fun toJson(writer: JsonWriter, `value`: UpdateUserInfo?) {
    // A null instance is rejected. Writing null requires wrapping this adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameNickName")
    stringAdapter.toJson(writer, `value`.gameNickName)
    writer.name("fireBaseToken")
    stringAdapter.toJson(writer, `value`.fireBaseToken)
    writer.endObject()
  }
}
