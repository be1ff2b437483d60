/*
 * Converts ResponseDailyChallengeInfo to and from JSON with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value through one of four delegate adapters into a
 * nullable local. It then builds a new object and copies in only the keys that appeared, so absent
 * keys keep the class defaults. toJson writes all sixteen properties in alphabetical key order.
 * The delegate adapters are looked up once, when the adapter is constructed, and are reused for
 * every call.
 */
package com.ralrilor.game.pbn.modules.activity.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/**
 * Takes the Moshi instance so that nested String, Long, ColoringEntity and ActivityRewardInfo
 * values go through whatever adapters that instance provides.
 */
class ResponseDailyChallengeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseDailyChallengeInfo>() {
  /**
   * selectName returns an index into this list, so its order fixes the numbers in the when
   * branches of fromJson; for example "finishedCount" is index 4. Inserting or reordering a name
   * without renumbering those branches would send values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl",
      "challengeCount", "description", "drawingInfo", "finishedCount", "gradientColorEnd",
      "gradientColorStart", "headBannerUrl", "historyFinishedTimes", "limitTime", "name",
      "resetTime", "rewardInfo", "title", "todayChallengeCount", "uid")

  /**
   * One String adapter serves all eight String properties; the trailing name is only used by Moshi
   * in error messages if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerUrl")

  /**
   * Looked up with the primitive long type and shared by all six Long properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "challengeCount")

  /**
   * Delegate for the nested drawingInfo object.
   */
  private val coloringEntityAdapter: JsonAdapter<ColoringEntity> =
      moshi.adapter(ColoringEntity::class.java, emptySet(), "drawingInfo")

  /**
   * Delegate for the nested rewardInfo object.
   */
  private val activityRewardInfoAdapter: JsonAdapter<ActivityRewardInfo> =
      moshi.adapter(ActivityRewardInfo::class.java, emptySet(), "rewardInfo")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ResponseDailyChallengeInfo" + ")"

 /**
  * Reads one JSON object into a new instance. Each known key's value goes into a local that starts
  * as null, and a value that decodes to null throws through Util.unexpectedNull, which names the
  * property. A repeated key overwrites the earlier value, so the last one wins. Example:
  * {"finishedCount":3,"extra":1} sets finishedCount to 3, skips "extra", and leaves every other
  * property at its default.
  */
 override fun fromJson(reader: JsonReader): ResponseDailyChallengeInfo {
    var bannerUrl: String? = null
    var challengeCount: Long? = null
    var description: String? = null
    var drawingInfo: ColoringEntity? = null
    var finishedCount: Long? = null
    var gradientColorEnd: String? = null
    var gradientColorStart: String? = null
    var headBannerUrl: String? = null
    var historyFinishedTimes: Long? = null
    var limitTime: Long? = null
    var name: String? = null
    var resetTime: Long? = null
    var rewardInfo: ActivityRewardInfo? = null
    var title: String? = null
    var todayChallengeCount: Long? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and fall through to the skip branch rather than failing.
      when (reader.selectName(options)) {
        0 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
        1 -> challengeCount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("challengeCount", "challengeCount", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        3 -> drawingInfo = coloringEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("drawingInfo", "drawingInfo", reader)
        4 -> finishedCount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("finishedCount", "finishedCount", reader)
        5 -> gradientColorEnd = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gradientColorEnd", "gradientColorEnd", reader)
        6 -> gradientColorStart = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("gradientColorStart", "gradientColorStart", reader)
        7 -> headBannerUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headBannerUrl", "headBannerUrl", reader)
        8 -> historyFinishedTimes = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("historyFinishedTimes", "historyFinishedTimes", reader)
        9 -> limitTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("limitTime", "limitTime", reader)
        10 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        11 -> resetTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resetTime", "resetTime", reader)
        12 -> rewardInfo = activityRewardInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rewardInfo", "rewardInfo", reader)
        13 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        14 -> todayChallengeCount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("todayChallengeCount", "todayChallengeCount", reader)
        15 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName only drops the key; skipValue is still needed to consume its value, including
          // a whole nested object or array, before the next hasNext check.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that the reader is left just after this object for any
    // enclosing parse.
    reader.endObject()
    // Starts from a default instance and uses the elvis operator, so a key that never appeared
    // keeps its default. A null local here can only mean the key was absent, because explicit
    // nulls have already thrown above.
    return ResponseDailyChallengeInfo().apply {
      this.bannerUrl = bannerUrl ?: this.bannerUrl
      this.challengeCount = challengeCount ?: this.challengeCount
      this.description = description ?: this.description
      this.drawingInfo = drawingInfo ?: this.drawingInfo
      this.finishedCount = finishedCount ?: this.finishedCount
      this.gradientColorEnd = gradientColorEnd ?: this.gradientColorEnd
      this.gradientColorStart = gradientColorStart ?: this.gradientColorStart
      this.headBannerUrl = headBannerUrl ?: this.headBannerUrl
      this.historyFinishedTimes = historyFinishedTimes ?: this.historyFinishedTimes
      this.limitTime = limitTime ?: this.limitTime
      this.name = name ?: this.name
      this.resetTime = resetTime ?: this.resetTime
      this.rewardInfo = rewardInfo ?: this.rewardInfo
      this.title = title ?: this.title
      this.todayChallengeCount = todayChallengeCount ?: this.todayChallengeCount
      this.uid = uid ?: this.uid
    }
  }

  /**
   * Writes every property, including empty strings and zeros, so the output always holds all
   * sixteen keys.
   */
  override fun toJson(writer: JsonWriter, value: ResponseDailyChallengeInfo?) {
    // A null instance cannot be written by this adapter; the message points callers to nullSafe(),
    // which wraps an adapter so that it writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same alphabetical order as the options table, each name immediately
    // followed by its value through the matching delegate.
    writer.beginObject()
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value.bannerUrl)
    writer.name("challengeCount")
    longAdapter.toJson(writer, value.challengeCount)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("drawingInfo")
    coloringEntityAdapter.toJson(writer, value.drawingInfo)
    writer.name("finishedCount")
    longAdapter.toJson(writer, value.finishedCount)
    writer.name("gradientColorEnd")
    stringAdapter.toJson(writer, value.gradientColorEnd)
    writer.name("gradientColorStart")
    stringAdapter.toJson(writer, value.gradientColorStart)
    writer.name("headBannerUrl")
    stringAdapter.toJson(writer, value.headBannerUrl)
    writer.name("historyFinishedTimes")
    longAdapter.toJson(writer, value.historyFinishedTimes)
    writer.name("limitTime")
    longAdapter.toJson(writer, value.limitTime)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("resetTime")
    longAdapter.toJson(writer, value.resetTime)
    writer.name("rewardInfo")
    activityRewardInfoAdapter.toJson(writer, value.rewardInfo)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("todayChallengeCount")
    longAdapter.toJson(writer, value.todayChallengeCount)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }
}
