/*
 * Converts MatchGameRankInfo to and from JSON. The key list is in alphabetical order, and
 * selectName maps each key to its index. One Int adapter serves both finishedCount and rankNumber,
 * and one String adapter serves both flockName and region. Any of these values given as JSON null
 * throws, unknown keys are skipped, and absent keys leave the instance defaults, such as 0 for
 * counts and an empty ArrayList for the list.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.sync.TypeFactory
import com.squareup.moshi.internal.Util

internal class MatchGameRankInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchGameRankInfo>() {
  /**
   * Indices: finishedCount 0, finishedUserList 1, flockName 2, rankNumber 3, region 4. Inserting a
   * key means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("finishedCount",
      "finishedUserList", "flockName", "rankNumber", "region")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "finishedCount")

  /**
   * The list adapter is requested from Moshi for the parameterized MutableList type, so each
   * element is read by whatever adapter Moshi supplies for MatchGameFinishedUserInfo.
   */
  private val finishedUserListAdapter: JsonAdapter<List<MatchGameFinishedUserInfo>> = moshi.adapter(
      TypeFactory.newParameterizedType(
          MutableList::class.java,
          MatchGameFinishedUserInfo::class.java,
      ),
      emptySet(),
      "finishedUserList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flockName")

  override fun fromJson(reader: JsonReader): MatchGameRankInfo {
    var finishedCountValue: Int? = null
    var finishedUserListValue:
        List<MatchGameFinishedUserInfo>? = null
    var flockNameValue: String? = null
    var rankNumberValue: Int? = null
    var regionValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> finishedCountValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedCount",
            "finishedCount", reader)
        // A JSON null list throws, while an empty array gives an empty list.
        1 -> finishedUserListValue = finishedUserListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("finishedUserList", "finishedUserList", reader)
        2 -> flockNameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flockName",
            "flockName", reader)
        3 -> rankNumberValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankNumber",
            "rankNumber", reader)
        4 -> regionValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region",
            "region", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchGameRankInfo().apply {
      this.finishedCount = finishedCountValue ?: this.finishedCount
      // If the key is missing, the default empty ArrayList stays.
      this.finishedUserList = finishedUserListValue ?: this.finishedUserList
      this.flockName = flockNameValue ?: this.flockName
      // If the key is missing, rankNumber stays 0.
      this.rankNumber = rankNumberValue ?: this.rankNumber
      this.region = regionValue ?: this.region
    }
  }

  override fun toJson(writer: JsonWriter, value: MatchGameRankInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same alphabetical order as options, not in the class's field order.
    writer.name("finishedCount")
    intAdapter.toJson(writer, value.finishedCount)
    writer.name("finishedUserList")
    finishedUserListAdapter.toJson(writer, value.finishedUserList)
    writer.name("flockName")
    stringAdapter.toJson(writer, value.flockName)
    writer.name("rankNumber")
    intAdapter.toJson(writer, value.rankNumber)
    writer.name("region")
    stringAdapter.toJson(writer, value.region)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MatchGameRankInfo").append(')') }
}
