/*
 * Converts ActivityDetailResponse objects to and from JSON objects with Moshi, covering fourteen
 * named properties. fromJson reads keys in any order and matches each one against the options
 * table. It decodes each value with the adapter for that property's type and holds the results in
 * local nullable variables. Only after the whole object is consumed does it build a fresh instance
 * and copy over the values that were read. toJson writes every property under its fixed name in
 * one set order, and nested values are delegated to adapters obtained from the Moshi instance at
 * construction.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ActivityDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityDetailResponse>() {
  /**
   * Positions in this list are the indices selectName returns and must match the when branches in
   * fromJson; for example "endTime" sits at index 4, which is the branch that reads through
   * longAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl",
      "challengeAgainConditionType", "challengeAgainStoneCount", "drawingInfo", "endTime",
      "firstTimeReward", "myRank", "name", "rankFirstReward", "rankList", "rankOtherReward",
      "rankSecondReward", "rankThirdReward", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerUrl")

  /**
   * One Int adapter serves all seven Int properties, so each field needs only its own branch and
   * null check rather than its own adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "challengeAgainConditionType")

  private val drawingInfoAdapter: JsonAdapter<ColoringEntity> =
      moshi.adapter(ColoringEntity::class.java, emptySet(), "drawingInfo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "endTime")

  private val myRankAdapter: JsonAdapter<MyRankInfo> = moshi.adapter(MyRankInfo::class.java,
      emptySet(), "myRank")

  /**
   * The element type is passed through Types.newParameterizedType so the adapter decodes each list
   * element as RankInfo rather than as an untyped map.
   */
  private val rankListAdapter: JsonAdapter<List<RankInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RankInfo::class.java), emptySet(),
      "rankList")

  /**
   * Capacity 44 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 22
   * for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivityDetailResponse").append(')') }

  /**
   * Requires the reader to be positioned at a JSON object. If a key appears twice, the later value
   * overwrites the earlier one because each branch simply reassigns its variable.
   */
  public override fun fromJson(reader: JsonReader): ActivityDetailResponse {
    var bannerUrl: String? = null
    var challengeAgainConditionType: Int? = null
    var challengeAgainStoneCount: Int? = null
    var drawingInfo: ColoringEntity? = null
    var endTime: Long? = null
    var firstTimeReward: Int? = null
    var myRank: MyRankInfo? = null
    // myRank alone may be null in the input, so a separate flag records that the key was seen;
    // this lets an explicit null replace the default while an absent key leaves it untouched.
    var myRank_set: Boolean = false
    var name: String? = null
    var rankFirstReward: Int? = null
    var rankList: List<RankInfo>? = null
    var rankOtherReward: Int? = null
    var rankSecondReward: Int? = null
    var rankThirdReward: Int? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws a JsonDataException naming the property and the reader path
          // instead of storing null; the same holds for every branch except myRank.
          bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
              "bannerUrl", reader)
        }
        1 -> {
          challengeAgainConditionType = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("challengeAgainConditionType", "challengeAgainConditionType",
              reader)
        }
        2 -> {
          challengeAgainStoneCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("challengeAgainStoneCount", "challengeAgainStoneCount", reader)
        }
        3 -> {
          drawingInfo = drawingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingInfo",
              "drawingInfo", reader)
        }
        4 -> {
          endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
              reader)
        }
        5 -> {
          firstTimeReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimeReward",
              "firstTimeReward", reader)
        }
        6 -> {
          myRank = myRankAdapter.fromJson(reader)
          myRank_set = true
        }
        7 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        8 -> {
          rankFirstReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankFirstReward",
              "rankFirstReward", reader)
        }
        9 -> {
          rankList = rankListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankList",
              "rankList", reader)
        }
        10 -> {
          rankOtherReward = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rankOtherReward", "rankOtherReward", reader)
        }
        11 -> {
          rankSecondReward = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rankSecondReward", "rankSecondReward", reader)
        }
        12 -> {
          rankThirdReward = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rankThirdReward", "rankThirdReward", reader)
        }
        13 -> {
          uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; an instance is created only after this succeeds, so a malformed
    // object throws instead of yielding a partly filled result.
    reader.endObject()
    // Absent properties keep the defaults of a fresh instance.
    val result = ActivityDetailResponse()
    // A null local can only mean the key was absent, since present nulls already threw, so the
    // elvis falls back to the instance's own initial value.
    result.bannerUrl = bannerUrl ?: result.bannerUrl
    result.challengeAgainConditionType = challengeAgainConditionType ?:
        result.challengeAgainConditionType
    result.challengeAgainStoneCount = challengeAgainStoneCount ?: result.challengeAgainStoneCount
    result.drawingInfo = drawingInfo ?: result.drawingInfo
    result.endTime = endTime ?: result.endTime
    result.firstTimeReward = firstTimeReward ?: result.firstTimeReward
    if (myRank_set) {
      result.myRank = myRank
    }
    result.name = name ?: result.name
    result.rankFirstReward = rankFirstReward ?: result.rankFirstReward
    result.rankList = rankList ?: result.rankList
    result.rankOtherReward = rankOtherReward ?: result.rankOtherReward
    result.rankSecondReward = rankSecondReward ?: result.rankSecondReward
    result.rankThirdReward = rankThirdReward ?: result.rankThirdReward
    result.uid = uid ?: result.uid
    return result
  }

  /**
   * Writes all fourteen names in the same alphabetical order as the options table, leaving no
   * property out even when it holds its initial value.
   */
  public override fun toJson(writer: JsonWriter, value_: ActivityDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("challengeAgainConditionType")
    intAdapter.toJson(writer, value_.challengeAgainConditionType)
    writer.name("challengeAgainStoneCount")
    intAdapter.toJson(writer, value_.challengeAgainStoneCount)
    writer.name("drawingInfo")
    drawingInfoAdapter.toJson(writer, value_.drawingInfo)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("firstTimeReward")
    intAdapter.toJson(writer, value_.firstTimeReward)
    writer.name("myRank")
    myRankAdapter.toJson(writer, value_.myRank)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rankFirstReward")
    intAdapter.toJson(writer, value_.rankFirstReward)
    writer.name("rankList")
    rankListAdapter.toJson(writer, value_.rankList)
    writer.name("rankOtherReward")
    intAdapter.toJson(writer, value_.rankOtherReward)
    writer.name("rankSecondReward")
    intAdapter.toJson(writer, value_.rankSecondReward)
    writer.name("rankThirdReward")
    intAdapter.toJson(writer, value_.rankThirdReward)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
