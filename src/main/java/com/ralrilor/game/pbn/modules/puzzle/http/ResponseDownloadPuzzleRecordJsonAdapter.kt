/*
 * Converts ResponseDownloadPuzzleRecord to and from a JSON object with seven fields through Moshi.
 * One adapter for each value type (String, Long, Int, Boolean) serves every field of that type.
 * fromJson accepts fields in any order, skips unknown names and applies only the fields that were
 * present, so the class defaults remain for the rest. toJson writes all seven fields in a fixed
 * order and rejects a null record.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated JsonAdapter for [ResponseDownloadPuzzleRecord] */
class ResponseDownloadPuzzleRecordJsonAdapter(moshi: Moshi) :
  JsonAdapter<ResponseDownloadPuzzleRecord>() {
  /**
   * fromJson's branch numbers are positions in this list, so adding or reordering a name means
   * changing the matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityId", "drawingId",
      "finishedTime", "index", "isSync", "syncTimestamp", "userId")

  /**
   * Shared by activityId, drawingId and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityId")

  /**
   * Shared by finishedTime and syncTimestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "finishedTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSync")

  override fun toString(): String = "GeneratedJsonAdapter(${"ResponseDownloadPuzzleRecord"})"

  override fun fromJson(reader: JsonReader): ResponseDownloadPuzzleRecord = reader.run {
    beginObject()
    var activityId: String? = null
    var drawingId: String? = null
    var finishedTime: Long? = null
    var index: Int? = null
    // A null local means the field was not seen; a present field never stays null, because each
    // branch throws on a JSON null.
    var isSync: Boolean? = null
    var syncTimestamp: Long? = null
    var userId: String? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> activityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityId",
            "activityId", reader)
        1 -> drawingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingId",
            "drawingId", reader)
        2 -> finishedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedTime",
            "finishedTime", reader)
        3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        // A JSON null for isSync throws, unlike a missing isSync, which leaves it true.
        4 -> isSync = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSync", "isSync",
            reader)
        5 -> syncTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp",
            "syncTimestamp", reader)
        6 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // The value after a skipped name must also be consumed, or the next hasNext and
          // selectName would start in the middle of a member.
          skipValue()
        }
      }
    }
    endObject()
    // Example: {"drawingId":"d1","extra":5} yields drawingId d1, index 0, finishedTime 0,
    // syncTimestamp 0, isSync true and empty activityId and userId.
    return ResponseDownloadPuzzleRecord().apply {
        this.activityId = activityId ?: this.activityId
        this.drawingId = drawingId ?: this.drawingId
        this.finishedTime = finishedTime ?: this.finishedTime
        this.index = index ?: this.index
        this.isSync = isSync ?: this.isSync
        this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
        this.userId = userId ?: this.userId
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseDownloadPuzzleRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("activityId")
      stringAdapter.toJson(writer, value.activityId)
      name("drawingId")
      stringAdapter.toJson(writer, value.drawingId)
      name("finishedTime")
      longAdapter.toJson(writer, value.finishedTime)
      name("index")
      intAdapter.toJson(writer, value.index)
      name("isSync")
      booleanAdapter.toJson(writer, value.isSync)
      name("syncTimestamp")
      longAdapter.toJson(writer, value.syncTimestamp)
      name("userId")
      stringAdapter.toJson(writer, value.userId)
      endObject()
    }
  }
}
