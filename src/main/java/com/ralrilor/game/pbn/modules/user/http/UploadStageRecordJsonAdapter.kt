/*
 * Converts UploadStageRecord objects to and from JSON with Moshi, using wire keys that differ from
 * the Kotlin property names. fromJson reads each known key into a nullable local and skips unknown
 * keys. It then builds a record from the no-arg constructor and overlays only the keys it found.
 * toJson always writes all five keys in one fixed order. The long and int delegate adapters are
 * looked up once from the Moshi instance when the adapter is built, and the read and write methods
 * share them.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadStageRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadStageRecord>() {
  /**
   * selectName returns the position of the matched key in this list, so the order here must match
   * the when branches 0 to 4 in fromJson; reordering it would silently route values into the wrong
   * locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completeTime", "receiveTime",
      "sceneIndex", "stage", "stars")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "completeTime")

  /**
   * One int adapter serves all three int keys (sceneIndex, stage, stars); the field name passed
   * here is only the one used at lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sceneIndex")

  /**
   * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UploadStageRecord").append(')') }

  override fun fromJson(reader: JsonReader): UploadStageRecord {
    var completeTime: Long? = null
    var receiveTime: Long? = null
    var sceneIndex: Int? = null
    var stage: Int? = null
    var stars: Int? = null
    // beginObject throws if the next token is not an object, so a top-level array or scalar fails
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected with an exception naming the key and reader path,
        // while an absent key is tolerated; for example {"completeTime":null} fails but {} yields
        // all defaults.
        0 -> completeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeTime",
              "completeTime", reader)
        1 -> receiveTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveTime",
              "receiveTime", reader)
        2 -> sceneIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneIndex",
              "sceneIndex", reader)
        3 -> stage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stage", "stage",
            reader)
        4 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value must both be consumed so that the reader sits on the next
          // key for hasNext and selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadStageRecord().apply {
      // A key missing from the JSON keeps the no-arg constructor's value, so absence is not an
      // error. The keys pair with the fields SyncStageRecord fills: completeTime with
      // lastUpdateTime, receiveTime with timestamp, sceneIndex with stageIndex, stage with
      // stageCount and stars with stageScore.
      this.lastUpdateTime = completeTime ?: this.lastUpdateTime
      this.timestamp = receiveTime ?: this.timestamp
      this.stageIndex = sceneIndex ?: this.stageIndex
      this.stageCount = stage ?: this.stageCount
      this.stageScore = stars ?: this.stageScore
    }
  }

  /**
   * A null record is refused here rather than written as JSON null; callers that need null support
   * must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UploadStageRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completeTime")
    longAdapter.toJson(writer, value_.lastUpdateTime)
    writer.name("receiveTime")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("sceneIndex")
    intAdapter.toJson(writer, value_.stageIndex)
    writer.name("stage")
    intAdapter.toJson(writer, value_.stageCount)
    writer.name("stars")
    intAdapter.toJson(writer, value_.stageScore)
    writer.endObject()
  }
}
