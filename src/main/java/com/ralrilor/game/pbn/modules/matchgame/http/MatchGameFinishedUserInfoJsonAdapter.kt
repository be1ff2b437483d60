/*
 * Reads and writes MatchGameFinishedUserInfo as JSON in the shape of Moshi codegen. fromJson
 * collects each key into a nullable local, throws on an explicit JSON null, and skips unknown
 * keys. It then copies only the keys that were present onto a fresh instance, so a missing key
 * keeps its empty-string default. toJson writes all three keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 说明:魔法对决-通关用户信息
 */
internal class MatchGameFinishedUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchGameFinishedUserInfo>() {
  /**
   * selectName returns each key's position in this list (avatar 0, nickName 1, uuid 2), and the
   * when branches depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar",
      "nickName", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  override fun fromJson(reader: JsonReader): MatchGameFinishedUserInfo {
    var avatarValue: String? = null
    var nickNameValue: String? = null
    var uuidValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> avatarValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        1 -> nickNameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
            "nickName", reader)
        2 -> uuidValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchGameFinishedUserInfo().apply {
      // If the key was absent the local is still null, so the default "" stays.
      this.avatar = avatarValue ?: this.avatar
      this.nickName = nickNameValue ?: this.nickName
      this.uuid = uuidValue ?: this.uuid
    }
  }

  override fun toJson(writer: JsonWriter, value: MatchGameFinishedUserInfo?) {
    if (value == null) {
      // This adapter never writes a null object. Nullable values need the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("nickName")
    stringAdapter.toJson(writer, value.nickName)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MatchGameFinishedUserInfo").append(')') }
}
