/*
 * Converts StoneChangeResponse to and from JSON with Moshi. fromJson reads each known key into a
 * nullable local through a shared Boolean or Int adapter and skips unknown keys. After endObject
 * it copies the locals it read onto a new StoneChangeResponse. Absent keys keep the class's
 * declared defaults. toJson writes all five keys in the alphabetical order of options, not in the
 * order the class declares them.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoneChangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoneChangeResponse>() {
  /**
   * selectName returns indexes 0..4 from this list, and the when branches in fromJson depend on
   * them, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionSuccess",
      "currentDayPropByColorCubeTimes", "currentDayStoneByDailyDrawingTimes",
      "currentDayStoneByDrawingTimes", "currentStoneSum")

  /**
   * One Boolean adapter serves all four flags, and one Int adapter serves the single count.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "actionSuccess")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentStoneSum")

  /**
   * 41 is exactly 21 characters of prefix, plus 19 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StoneChangeResponse").append(')') }

  override fun fromJson(reader: JsonReader): StoneChangeResponse {
    var actionSuccess: Boolean? = null
    var currentDayPropByColorCubeTimes: Boolean? = null
    var currentDayStoneByDailyDrawingTimes: Boolean? = null
    var currentDayStoneByDrawingTimes: Boolean? = null
    var currentStoneSum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites its local, so the last value wins. A null from the adapter
        // triggers the thrown exception instead.
        0 -> actionSuccess = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("actionSuccess", "actionSuccess", reader)
        1 -> currentDayPropByColorCubeTimes = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentDayPropByColorCubeTimes", "currentDayPropByColorCubeTimes",
            reader)
        2 -> currentDayStoneByDailyDrawingTimes = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentDayStoneByDailyDrawingTimes",
            "currentDayStoneByDailyDrawingTimes", reader)
        3 -> currentDayStoneByDrawingTimes = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentDayStoneByDrawingTimes", "currentDayStoneByDrawingTimes",
            reader)
        4 -> currentStoneSum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentStoneSum",
            "currentStoneSum", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, so skipName has to run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back to the declared defaults. For example, {"currentStoneSum":5} yields
    // actionSuccess false, all three switches true and currentStoneSum 5.
    return StoneChangeResponse().apply {
      this.actionSuccess = actionSuccess ?: this.actionSuccess
      this.currentDayPropByColorCubeTimes = currentDayPropByColorCubeTimes ?:
          this.currentDayPropByColorCubeTimes
      this.currentDayStoneByDailyDrawingTimes = currentDayStoneByDailyDrawingTimes ?:
          this.currentDayStoneByDailyDrawingTimes
      this.currentDayStoneByDrawingTimes = currentDayStoneByDrawingTimes ?:
          this.currentDayStoneByDrawingTimes
      this.currentStoneSum = currentStoneSum ?: this.currentStoneSum
    }
  }

  override fun toJson(writer: JsonWriter, `value`: StoneChangeResponse?) {
    // Writing a null instance throws at once. Callers that need to write null must wrap this
    // adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionSuccess")
    booleanAdapter.toJson(writer, `value`.actionSuccess)
    writer.name("currentDayPropByColorCubeTimes")
    booleanAdapter.toJson(writer, `value`.currentDayPropByColorCubeTimes)
    writer.name("currentDayStoneByDailyDrawingTimes")
    booleanAdapter.toJson(writer, `value`.currentDayStoneByDailyDrawingTimes)
    writer.name("currentDayStoneByDrawingTimes")
    booleanAdapter.toJson(writer, `value`.currentDayStoneByDrawingTimes)
    writer.name("currentStoneSum")
    intAdapter.toJson(writer, `value`.currentStoneSum)
    writer.endObject()
  }
}
