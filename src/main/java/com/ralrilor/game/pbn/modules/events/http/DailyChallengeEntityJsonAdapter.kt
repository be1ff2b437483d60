/*
 * Converts DailyChallengeEntity to and from a JSON object with twelve known keys through Moshi.
 * fromJson reads each key into a nullable local, so an absent key can be told apart from a present
 * one, then copies only the present values onto a new DailyChallengeEntity, whose initializers
 * supply the rest. toJson writes all twelve keys in the same alphabetical order as options. Child
 * adapters come from the Moshi instance once at construction.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ActivityDrawingInfo
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo

class DailyChallengeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DailyChallengeEntity>() {
  /**
   * Each name's position is the index selectName returns and the when branch that handles it, from
   * 0 for bannerUrl through 11 for uid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "completed",
      "drawingInfo", "endTime", "gradientColorEnd", "gradientColorStart", "limitTime", "name",
      "resetTime", "rewardInfo", "status", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerUrl")

  /**
   * javaPrimitiveType requests the primitive boolean adapter, and longAdapter and intAdapter below
   * do the same for their types.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "completed")

  private val drawingInfoAdapter: JsonAdapter<ActivityDrawingInfo> = moshi.adapter(ActivityDrawingInfo::class.java,
      emptySet(), "drawingInfo")

  /**
   * Shared by endTime, limitTime and resetTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "endTime")

  private val rewardInfoAdapter: JsonAdapter<ActivityRewardInfo> = moshi.adapter(ActivityRewardInfo::class.java,
      emptySet(), "rewardInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): DailyChallengeEntity {
    reader.beginObject()
    var bannerUrl: String? = null
    // Boxed nullable locals hold null until their key is seen, since a plain false or 0 here could
    // not tell an absent key from a sent default.
    var completed: Boolean? = null
    var drawingInfo: ActivityDrawingInfo? = null
    var endTime: Long? = null
    var gradientColorEnd: String? = null
    var gradientColorStart: String? = null
    var limitTime: Long? = null
    var name: String? = null
    var resetTime: Long? = null
    var rewardInfo: ActivityRewardInfo? = null
    var status: Int? = null
    var uid: String? = null
    while (reader.hasNext()) {
      // Unknown keys come back as -1 and are skipped, name and value both, so extra fields do not
      // fail parsing. A key sent twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
        // A JSON null for a known key, primitive or object, throws instead of keeping the default.
        1 -> completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed", "completed", reader)
        2 -> drawingInfo = drawingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingInfo", "drawingInfo", reader)
        3 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        4 -> gradientColorEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gradientColorEnd", "gradientColorEnd", reader)
        5 -> gradientColorStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gradientColorStart", "gradientColorStart", reader)
        6 -> limitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime", "limitTime", reader)
        7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        8 -> resetTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resetTime", "resetTime", reader)
        9 -> rewardInfo = rewardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardInfo", "rewardInfo", reader)
        10 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        11 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: {"status":2,"endTime":5} gives status 2 and endTime 5, while bannerUrl stays
    // "", completed false, limitTime 0 and rewardInfo a fresh ActivityRewardInfo from the
    // initializers.
    return DailyChallengeEntity().apply {
      this.bannerUrl = bannerUrl ?: this.bannerUrl
      this.completed = completed ?: this.completed
      this.drawingInfo = drawingInfo ?: this.drawingInfo
      this.endTime = endTime ?: this.endTime
      this.gradientColorEnd = gradientColorEnd ?: this.gradientColorEnd
      this.gradientColorStart = gradientColorStart ?: this.gradientColorStart
      this.limitTime = limitTime ?: this.limitTime
      this.name = name ?: this.name
      this.resetTime = resetTime ?: this.resetTime
      this.rewardInfo = rewardInfo ?: this.rewardInfo
      this.status = status ?: this.status
      this.uid = uid ?: this.uid
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyChallengeEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when it still holds its initial value, so the output always
    // has twelve keys.
    writer.beginObject()
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("drawingInfo")
    drawingInfoAdapter.toJson(writer, value_.drawingInfo)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("gradientColorEnd")
    stringAdapter.toJson(writer, value_.gradientColorEnd)
    writer.name("gradientColorStart")
    stringAdapter.toJson(writer, value_.gradientColorStart)
    writer.name("limitTime")
    longAdapter.toJson(writer, value_.limitTime)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("resetTime")
    longAdapter.toJson(writer, value_.resetTime)
    writer.name("rewardInfo")
    rewardInfoAdapter.toJson(writer, value_.rewardInfo)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }

  /**
   * Capacity 42 equals the result's length, 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("DailyChallengeEntity").append(')')
  }
}
