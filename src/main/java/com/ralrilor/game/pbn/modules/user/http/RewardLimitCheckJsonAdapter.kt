/*
 * Converts RewardLimitCheck to and from JSON through Moshi. Reading matches each key against an
 * options table whose order fixes the indexes used in fromJson. It decodes the values with two
 * shared adapters, one for booleans and one for ints. Each value is collected in a nullable local,
 * so a missing key can be told apart from a present one. The object is built only after the whole
 * JSON object is consumed, and each absent key keeps its class default. Writing emits all six keys
 * in table order.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardLimitCheckJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardLimitCheck>() {
  /**
   * This order must match the when branches in fromJson: "currentStoneSum" is index 3, so
   * reordering the names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "currentDayPropByColorCubeTimes",
      "currentDayStoneByDailyDrawingTimes",
      "currentDayStoneByDrawingTimes",
      "currentStoneSum",
      "stoneAddByDailyDrawing",
      "stoneAddByDrawing")

  /**
   * All three flag keys share this adapter, not just the key named here.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "currentDayPropByColorCubeTimes")

  /**
   * All three count keys share this adapter in the same way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentStoneSum")

  override fun fromJson(reader: JsonReader): RewardLimitCheck {
    // A null local means the key was not seen; it is never set to null from the JSON itself.
    var currentDayPropByColorCubeTimes: Boolean? = null
    var currentDayStoneByDailyDrawingTimes: Boolean? = null
    var currentDayStoneByDrawingTimes: Boolean? = null
    var currentStoneSum: Int? = null
    var stoneAddByDailyDrawing: Int? = null
    var stoneAddByDrawing: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws through Util.unexpectedNull instead of falling back to
          // the default, so {"currentStoneSum": null} fails while {} gives 0.
          currentDayPropByColorCubeTimes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentDayPropByColorCubeTimes",
              "currentDayPropByColorCubeTimes", reader)
        }
        1 -> {
          currentDayStoneByDailyDrawingTimes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentDayStoneByDailyDrawingTimes",
              "currentDayStoneByDailyDrawingTimes", reader)
        }
        2 -> {
          currentDayStoneByDrawingTimes = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentDayStoneByDrawingTimes",
              "currentDayStoneByDrawingTimes", reader)
        }
        3 -> {
          currentStoneSum = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentStoneSum", "currentStoneSum", reader)
        }
        4 -> {
          stoneAddByDailyDrawing = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stoneAddByDailyDrawing", "stoneAddByDailyDrawing", reader)
        }
        5 -> {
          stoneAddByDrawing = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stoneAddByDrawing", "stoneAddByDrawing", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's name and value are both consumed, so the next hasNext/selectName
          // pair starts on the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Defaults fill only the absent keys. For example, {"stoneAddByDrawing": 5} yields
    // stoneAddByDrawing 5, currentStoneSum 0, stoneAddByDailyDrawing 0 and all three flags true.
    return RewardLimitCheck().apply {
      this.currentDayPropByColorCubeTimes =
          currentDayPropByColorCubeTimes ?: this.currentDayPropByColorCubeTimes
      this.currentDayStoneByDailyDrawingTimes =
          currentDayStoneByDailyDrawingTimes ?: this.currentDayStoneByDailyDrawingTimes
      this.currentDayStoneByDrawingTimes =
          currentDayStoneByDrawingTimes ?: this.currentDayStoneByDrawingTimes
      this.currentStoneSum = currentStoneSum ?: this.currentStoneSum
      this.stoneAddByDailyDrawing = stoneAddByDailyDrawing ?: this.stoneAddByDailyDrawing
      this.stoneAddByDrawing = stoneAddByDrawing ?: this.stoneAddByDrawing
    }
  }

  override fun toJson(writer: JsonWriter, value: RewardLimitCheck?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentDayPropByColorCubeTimes")
    booleanAdapter.toJson(writer, value.currentDayPropByColorCubeTimes)
    writer.name("currentDayStoneByDailyDrawingTimes")
    booleanAdapter.toJson(writer, value.currentDayStoneByDailyDrawingTimes)
    writer.name("currentDayStoneByDrawingTimes")
    booleanAdapter.toJson(writer, value.currentDayStoneByDrawingTimes)
    writer.name("currentStoneSum")
    intAdapter.toJson(writer, value.currentStoneSum)
    writer.name("stoneAddByDailyDrawing")
    intAdapter.toJson(writer, value.stoneAddByDailyDrawing)
    writer.name("stoneAddByDrawing")
    intAdapter.toJson(writer, value.stoneAddByDrawing)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RewardLimitCheck").append(')') }
}
