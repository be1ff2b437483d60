/*
 * Converts CommonActivityBean to and from a JSON object with ten named fields, handing each value
 * to a Moshi adapter for its type. fromJson accepts the names in any order and records in a bit
 * mask which of the ten it saw. When all ten were seen, it calls the primary constructor.
 * Otherwise it calls a reflective defaults constructor and passes it the mask. toJson writes all
 * ten fields back in a fixed order. The only state kept between calls is the cached constructor,
 * which is filled the first time an object lacks a field.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommonActivityBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CommonActivityBean>() {
  /**
   * The position in this list is what selectName returns, so it must stay in step with the when
   * branches in fromJson and with the mask bit each branch clears: index 0 clears bit 0, index 9
   * clears bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "name", "totalDays",
      "uid", "limitTime", "rewardInfo", "gradientColorStart", "gradientColorEnd", "drawingInfo",
      "resetTime")

  /**
   * One String adapter serves bannerUrl, name, uid and both gradient colors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalDays")

  /**
   * Shared by limitTime and resetTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "limitTime")

  private val rewardInfoAdapter: JsonAdapter<ActivityRewardInfo> =
      moshi.adapter(ActivityRewardInfo::class.java, emptySet(), "rewardInfo")

  private val drawingInfoAdapter: JsonAdapter<ActivityDrawingInfo> =
      moshi.adapter(ActivityDrawingInfo::class.java, emptySet(), "drawingInfo")

  /**
   * Volatile so that one thread sees a constructor another thread stored. Concurrent first calls
   * may each look it up, and whichever write lands is reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<CommonActivityBean>? = null

  override fun fromJson(reader: JsonReader): CommonActivityBean {
    // Primitives start at 0 and objects at null. They are only placeholders for fields the JSON
    // did not supply, which the mask marks for the defaults constructor.
    var bannerUrl: String? = null
    var name: String? = null
    var totalDays: Int = 0
    var uid: String? = null
    var limitTime: Long = 0L
    var rewardInfo: ActivityRewardInfo? = null
    var gradientColorStart: String? = null
    var gradientColorEnd: String? = null
    var drawingInfo: ActivityDrawingInfo? = null
    var resetTime: Long = 0L
    // A set bit marks a parameter that was not read and keeps its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. Its bit is already cleared, so the
      // mask does not change.
      when (reader.selectName(options)) {
        0 -> {
          bannerUrl = stringAdapter.fromJson(reader)
          // A JSON null for a key that is present throws instead of falling back to a default.
          if (bannerUrl == null) {
            throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
          }
          // Clearing bit 0 marks bannerUrl as read; each later branch clears the bit that matches
          // its index.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          totalDays = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalDays", "totalDays", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          uid = stringAdapter.fromJson(reader)
          if (uid == null) {
            throw Util.unexpectedNull("uid", "uid", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          limitTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("limitTime", "limitTime", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          rewardInfo = rewardInfoAdapter.fromJson(reader)
          if (rewardInfo == null) {
            throw Util.unexpectedNull("rewardInfo", "rewardInfo", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          gradientColorStart = stringAdapter.fromJson(reader)
          if (gradientColorStart == null) {
            throw Util.unexpectedNull("gradientColorStart", "gradientColorStart", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          gradientColorEnd = stringAdapter.fromJson(reader)
          if (gradientColorEnd == null) {
            throw Util.unexpectedNull("gradientColorEnd", "gradientColorEnd", reader)
          }
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          drawingInfo = drawingInfoAdapter.fromJson(reader)
          if (drawingInfo == null) {
            throw Util.unexpectedNull("drawingInfo", "drawingInfo", reader)
          }
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          resetTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("resetTime", "resetTime", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all ten low bits of -1 leaves 0xfffffc00, so every field was read and none was
    // null, which is why the casts below cannot fail.
    if (mask == 0xfffffc00.toInt()) {
      return CommonActivityBean(
          bannerUrl = bannerUrl as String,
          name = name as String,
          totalDays = totalDays,
          uid = uid as String,
          limitTime = limitTime,
          rewardInfo = rewardInfo as ActivityRewardInfo,
          gradientColorStart = gradientColorStart as String,
          gradientColorEnd = gradientColorEnd as String,
          drawingInfo = drawingInfo as ActivityDrawingInfo,
          resetTime = resetTime
      )
    }
    // Some parameters were absent: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<CommonActivityBean> = this.constructorRef
        ?: CommonActivityBean::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Long::class.javaPrimitiveType, ActivityRewardInfo::class.java, String::class.java,
            String::class.java, ActivityDrawingInfo::class.java, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored so that later calls skip the reflective lookup.
          this.constructorRef = it
        }
    // The mask fills the extra Int slot and null fills the marker slot. Example: if only resetTime
    // is missing, bit 9 stays set and the mask is 0xfffffe00, which tells the constructor that
    // resetTime was not supplied.
    return localConstructor.newInstance(bannerUrl, name, totalDays, uid, limitTime, rewardInfo,
        gradientColorStart, gradientColorEnd, drawingInfo, resetTime, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: CommonActivityBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including ones that hold default values, in the same order as the
    // options list.
    writer.beginObject()
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value.bannerUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("totalDays")
    intAdapter.toJson(writer, value.totalDays)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("limitTime")
    longAdapter.toJson(writer, value.limitTime)
    writer.name("rewardInfo")
    rewardInfoAdapter.toJson(writer, value.rewardInfo)
    writer.name("gradientColorStart")
    stringAdapter.toJson(writer, value.gradientColorStart)
    writer.name("gradientColorEnd")
    stringAdapter.toJson(writer, value.gradientColorEnd)
    writer.name("drawingInfo")
    drawingInfoAdapter.toJson(writer, value.drawingInfo)
    writer.name("resetTime")
    longAdapter.toJson(writer, value.resetTime)
    writer.endObject()
  }

  /**
   * A capacity of 40 is exactly the length of GeneratedJsonAdapter(CommonActivityBean): 21 + 18 +
   * 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommonActivityBean").append(')') }
}
