/*
 * Converts PuzzleRewardInfo to and from a JSON object with three integer fields through Moshi.
 * fromJson collects each known field into a nullable local and skips unknown names. It then copies
 * only the values it saw onto a fresh instance, so absent fields keep the class default of 0.
 * toJson always writes all three fields, so a round trip turns absent fields into explicit zeros.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated JsonAdapter for [PuzzleRewardInfo] */
class PuzzleRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PuzzleRewardInfo>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("magicPropCount", "stoneCount", "tipPropCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "magicPropCount")

  override fun toString(): String = "GeneratedJsonAdapter(${"PuzzleRewardInfo"})"

  override fun fromJson(reader: JsonReader): PuzzleRewardInfo = reader.run {
    beginObject()
    var magicPropCount: Int? = null
    var stoneCount: Int? = null
    var tipPropCount: Int? = null
    while (hasNext()) {
      when (selectName(options)) {
        // A JSON null here throws instead of falling back to the default, while a missing key
        // falls back silently.
        0 -> magicPropCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("magicPropCount",
            "magicPropCount", reader)
        1 -> stoneCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stoneCount", "stoneCount",
            reader)
        2 -> tipPropCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipPropCount",
            "tipPropCount", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Example: {"stoneCount":5,"bonus":1} yields stoneCount 5, magicPropCount 0 and tipPropCount
    // 0, and the bonus member is skipped.
    return PuzzleRewardInfo().apply {
        this.magicPropCount = magicPropCount ?: this.magicPropCount
        this.stoneCount = stoneCount ?: this.stoneCount
        this.tipPropCount = tipPropCount ?: this.tipPropCount
    }
  }

  override fun toJson(writer: JsonWriter, value: PuzzleRewardInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("magicPropCount")
      intAdapter.toJson(writer, value.magicPropCount)
      name("stoneCount")
      intAdapter.toJson(writer, value.stoneCount)
      name("tipPropCount")
      intAdapter.toJson(writer, value.tipPropCount)
      endObject()
    }
  }
}
