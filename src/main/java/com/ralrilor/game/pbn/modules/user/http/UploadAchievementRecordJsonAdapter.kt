/*
 * Converts UploadAchievementRecord to and from JSON with Moshi. fromJson matches each key against
 * options, reads its value with the Long, String or Int adapter into a nullable local, and skips
 * unknown keys. After endObject it copies only the locals it read onto a fresh record. toJson
 * writes all seven keys in the alphabetical order of options, not in the class's declaration
 * order.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadAchievementRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAchievementRecord>() {
  /**
   * selectName returns indexes 0..6 from this list, and the when branches in fromJson are numbered
   * to match. Reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("achieveTargetTime",
      "achievementCode", "completeCount", "lastOpenTime", "level", "receiveTime", "targetCount")

  /**
   * Three delegate adapters are shared by field type: Long for the three times, String for the
   * code, and Int for the three counters.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "achieveTargetTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "achievementCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "completeCount")

  /**
   * 45 is exactly 21 characters of prefix, plus 23 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UploadAchievementRecord").append(')') }

  override fun fromJson(reader: JsonReader): UploadAchievementRecord {
    var achieveTargetTime: Long? = null
    var achievementCode: String? = null
    var completeCount: Int? = null
    var lastOpenTime: Long? = null
    var level: Int? = null
    var receiveTime: Long? = null
    var targetCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When a key repeats, its last value wins. A null from any delegate triggers the thrown
        // exception and is never stored.
        0 -> achieveTargetTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("achieveTargetTime", "achieveTargetTime", reader)
        1 -> achievementCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("achievementCode", "achievementCode", reader)
        2 -> completeCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("completeCount", "completeCount", reader)
        3 -> lastOpenTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastOpenTime", "lastOpenTime", reader)
        4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        5 -> receiveTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receiveTime", "receiveTime", reader)
        6 -> targetCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("targetCount", "targetCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name stays unconsumed after selectName, so skipName must run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep the class defaults. For example, {"level":2,"achievementCode":"x"} yields
    // level 2, code "x", both counts 0 and all three times 0.
    return UploadAchievementRecord().apply {
      this.achieveTargetTime = achieveTargetTime ?: this.achieveTargetTime
      this.achievementCode = achievementCode ?: this.achievementCode
      this.completeCount = completeCount ?: this.completeCount
      this.lastOpenTime = lastOpenTime ?: this.lastOpenTime
      this.level = level ?: this.level
      this.receiveTime = receiveTime ?: this.receiveTime
      this.targetCount = targetCount ?: this.targetCount
    }
  }

  override fun toJson(writer: JsonWriter, `value`: UploadAchievementRecord?) {
    // A null instance throws here. Writing null requires wrapping this adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achieveTargetTime")
    longAdapter.toJson(writer, `value`.achieveTargetTime)
    writer.name("achievementCode")
    stringAdapter.toJson(writer, `value`.achievementCode)
    writer.name("completeCount")
    intAdapter.toJson(writer, `value`.completeCount)
    writer.name("lastOpenTime")
    longAdapter.toJson(writer, `value`.lastOpenTime)
    writer.name("level")
    intAdapter.toJson(writer, `value`.level)
    writer.name("receiveTime")
    longAdapter.toJson(writer, `value`.receiveTime)
    writer.name("targetCount")
    intAdapter.toJson(writer, `value`.targetCount)
    writer.endObject()
  }
}
