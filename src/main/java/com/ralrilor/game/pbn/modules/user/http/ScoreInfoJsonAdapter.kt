/*
 * Converts ScoreInfo objects to and from JSON objects with Moshi. fromJson walks the object's keys
 * once, matches each key against options, reads its value with the shared Int or Long adapter and
 * holds it in a nullable local. Only after endObject are those locals copied onto a fresh
 * ScoreInfo. toJson writes all eight keys in a fixed order, whichever of them were present when
 * the object was read. The adapter holds no state beyond the name table and its two delegate
 * adapters, so one instance can serve repeated calls.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfo>() {
  /**
   * Option indexes 0..7 are what selectName returns, and the when branches in fromJson rely on
   * them, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bulbProp", "date", "magicProp",
      "stone", "score", "bonus", "rank", "timestamp")

  /**
   * One Int adapter serves all six Int properties; the name argument only labels the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bulbProp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

  /**
   * The capacity 31 is exactly the result's length: 21 characters of prefix, 9 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ScoreInfo").append(')') }

  override fun fromJson(reader: JsonReader): ScoreInfo {
    var bulbProp: Int? = null
    var date: Long? = null
    var magicProp: Int? = null
    var stone: Int? = null
    var score: Int? = null
    var bonus: Int? = null
    var rank: Int? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key seen twice overwrites its local, so the last value wins. If an adapter returns
        // null, unexpectedNull builds an exception that is thrown instead of storing the value.
        0 -> bulbProp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bulbProp",
            "bulbProp", reader)
        1 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        2 -> magicProp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("magicProp",
            "magicProp", reader)
        3 -> stone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stone", "stone",
            reader)
        4 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
        5 -> bonus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonus", "bonus",
            reader)
        6 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
            reader)
        7 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name must be skipped before its
          // value can be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared leave their locals null, so those properties keep whatever a fresh
    // ScoreInfo() holds. For example, a body with only "score" changes only score.
    return ScoreInfo().apply {
      this.bulbProp = bulbProp ?: this.bulbProp
      this.date = date ?: this.date
      this.magicProp = magicProp ?: this.magicProp
      this.stone = stone ?: this.stone
      this.score = score ?: this.score
      this.bonus = bonus ?: this.bonus
      this.rank = rank ?: this.rank
      this.timestamp = timestamp ?: this.timestamp
    }
  }

  override fun toJson(writer: JsonWriter, `value`: ScoreInfo?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bulbProp")
    intAdapter.toJson(writer, `value`.bulbProp)
    writer.name("date")
    longAdapter.toJson(writer, `value`.date)
    writer.name("magicProp")
    intAdapter.toJson(writer, `value`.magicProp)
    writer.name("stone")
    intAdapter.toJson(writer, `value`.stone)
    writer.name("score")
    intAdapter.toJson(writer, `value`.score)
    writer.name("bonus")
    intAdapter.toJson(writer, `value`.bonus)
    writer.name("rank")
    intAdapter.toJson(writer, `value`.rank)
    writer.name("timestamp")
    longAdapter.toJson(writer, `value`.timestamp)
    writer.endObject()
  }
}
