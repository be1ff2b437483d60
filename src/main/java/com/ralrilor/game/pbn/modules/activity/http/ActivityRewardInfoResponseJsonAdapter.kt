/*
 * Converts ActivityRewardInfoResponse to and from JSON objects with two Int and three String
 * properties. fromJson collects values from keys in any order into nullable locals, skips unknown
 * keys, and then copies the values it found onto a fresh instance. toJson writes all five
 * properties in alphabetical order.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActivityRewardInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityRewardInfoResponse>() {
  /**
   * Index order here must match the when branches in fromJson: order is 2 and rewardCount 3, both
   * read through intAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityName", "activityUid",
      "order", "rewardCount", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "order")

  /**
   * Capacity 48 covers the 21-character prefix, the 26-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ActivityRewardInfoResponse").append(')') }

  /**
   * Expects the reader at the start of an object; any present property whose value is JSON null
   * throws a JsonDataException, so a partial result is never returned.
   */
  public override fun fromJson(reader: JsonReader): ActivityRewardInfoResponse {
    var activityName: String? = null
    var activityUid: String? = null
    var order: Int? = null
    var rewardCount: Int? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityName",
              "activityName", reader)
        }
        1 -> {
          activityUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityUid",
              "activityUid", reader)
        }
        2 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        3 -> {
          rewardCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCount",
              "rewardCount", reader)
        }
        4 -> {
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent properties keep the defaults of a fresh instance.
    val result = ActivityRewardInfoResponse()
    result.activityName = activityName ?: result.activityName
    result.activityUid = activityUid ?: result.activityUid
    // For example, input {"order":3} sets order to 3 while rewardCount keeps the instance's
    // initial value, because its local stayed null.
    result.order = order ?: result.order
    result.rewardCount = rewardCount ?: result.rewardCount
    result.uid = uid ?: result.uid
    return result
  }

  /**
   * Throws a NullPointerException for null input, so callers needing null output must wrap the
   * adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ActivityRewardInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityName")
    stringAdapter.toJson(writer, value_.activityName)
    writer.name("activityUid")
    stringAdapter.toJson(writer, value_.activityUid)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("rewardCount")
    intAdapter.toJson(writer, value_.rewardCount)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
