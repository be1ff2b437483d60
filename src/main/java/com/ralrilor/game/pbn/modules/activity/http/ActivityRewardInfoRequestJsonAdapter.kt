/*
 * Converts ActivityRewardInfoRequest to and from a JSON object with one activityUid string
 * property, skipping any other keys on input.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActivityRewardInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityRewardInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activityUid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityUid")

  /**
   * Capacity 47 equals the 21-character prefix, the 25-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActivityRewardInfoRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ActivityRewardInfoRequest {
    var activityUid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null activityUid throws a JsonDataException rather than being stored; a repeated key
          // keeps its last value.
          activityUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityUid",
              "activityUid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent property keeps the default of a fresh instance.
    val result = ActivityRewardInfoRequest()
    // Falls back to the instance's initial value only when the key was absent.
    result.activityUid = activityUid ?: result.activityUid
    return result
  }

  /**
   * Null input throws a NullPointerException; otherwise the property is always written, even at
   * its initial value.
   */
  public override fun toJson(writer: JsonWriter, value_: ActivityRewardInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityUid")
    stringAdapter.toJson(writer, value_.activityUid)
    writer.endObject()
  }
}
