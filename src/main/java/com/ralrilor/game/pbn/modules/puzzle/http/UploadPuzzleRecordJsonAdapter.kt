/*
 * Converts UploadPuzzleRecord to and from a JSON object with activityId, drawingId, finishedTime
 * and index through Moshi. fromJson gathers known fields into nullable locals, skips all others
 * and overwrites the defaults only for fields that are present. toJson always emits all four
 * fields.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated JsonAdapter for [UploadPuzzleRecord] */
class UploadPuzzleRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPuzzleRecord>() {
  /**
   * This order fixes the selectName results 0 to 3 that fromJson's when relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityId", "drawingId",
      "finishedTime", "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "finishedTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  override fun toString(): String = "GeneratedJsonAdapter(${"UploadPuzzleRecord"})"

  override fun fromJson(reader: JsonReader): UploadPuzzleRecord = reader.run {
    beginObject()
    var activityId: String? = null
    var drawingId: String? = null
    var finishedTime: Long? = null
    // A field left null here was absent, so the instance built below keeps its default.
    var index: Int? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> activityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityId",
            "activityId", reader)
        1 -> drawingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingId",
            "drawingId", reader)
        2 -> finishedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedTime",
            "finishedTime", reader)
        // A JSON null for a known field stops parsing instead of keeping the default.
        3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Example: {"index":3,"finishedTime":42} yields index 3, finishedTime 42 and empty activityId
    // and drawingId.
    return UploadPuzzleRecord().apply {
        this.activityId = activityId ?: this.activityId
        this.drawingId = drawingId ?: this.drawingId
        this.finishedTime = finishedTime ?: this.finishedTime
        this.index = index ?: this.index
    }
  }

  override fun toJson(writer: JsonWriter, value: UploadPuzzleRecord?) {
    // fromJson tolerates missing fields, but a null record is never written here; a caller must
    // wrap the adapter with nullSafe for that.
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
      endObject()
    }
  }
}
