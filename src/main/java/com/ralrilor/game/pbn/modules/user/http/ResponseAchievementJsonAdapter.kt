/*
 * Converts ResponseAchievement to and from JSON objects with Moshi, reading up to nine keys and
 * writing all nine back in a fixed order. fromJson matches each key against the options table,
 * decodes it with the shared long, int or string adapter, and clears one bit in a mask for each
 * key found. If every key appeared, it calls the primary constructor. Otherwise it calls the
 * Kotlin synthetic defaults constructor, which fills each field whose mask bit is still set with
 * its declared default. That constructor is looked up once and cached in constructorRef.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter.
 */
public class ResponseAchievementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseAchievement>() {
  /**
   * Key order fixes the index selectName returns, from receiveTime at 0 to dataId at 8, and each
   * index is also the mask bit cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiveTime",
      "achieveTargetTime", "lastOpenTime", "syncTimestamp", "level", "achievementCode",
      "completeCount", "targetCount", "dataId")

  /**
   * Shared by all four Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "receiveTime")

  /**
   * Shared by level, completeCount and targetCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "level")

  /**
   * Shared by achievementCode and dataId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "achievementCode")

  @Volatile
  private var constructorRef: Constructor<ResponseAchievement>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"ResponseAchievement"})"

  public override fun fromJson(reader: JsonReader): ResponseAchievement {
    // These starting values never end up in the result: a key's value replaces them, and a missing
    // key's field takes the class default through the mask.
    var receiveTime: Long? = 0L
    var achieveTargetTime: Long? = 0L
    var lastOpenTime: Long? = 0L
    var syncTimestamp: Long? = 0L
    var level: Int? = 0
    // Strings start as null. A missing string is passed as null and replaced by its default,
    // because its mask bit stays set.
    var achievementCode: String? = null
    var completeCount: Int? = 0
    var targetCount: Int? = 0
    var dataId: String? = null
    // -1 has all 32 bits set; each set bit marks a parameter still waiting for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. A repeated known key is decoded again, and its last value wins.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any key throws through Util.unexpectedNull, since none of the fields
          // accept null.
          receiveTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveTime",
              "receiveTime", reader)
          // Key index n clears bit n, so each constant keeps every bit except one: 0xfffffffe for
          // bit 0, 0xfffffffd for bit 1, and so on.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          achieveTargetTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achieveTargetTime", "achieveTargetTime", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastOpenTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastOpenTime", "lastOpenTime", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          syncTimestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          level = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          achievementCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achievementCode", "achievementCode", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          completeCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeCount", "completeCount", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          targetCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetCount", "targetCount", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          dataId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId", "dataId", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing all nine low bits leaves 0xfffffe00. For example, JSON with only receiveTime and
    // level clears bits 0 and 4, giving 0xffffffee, so the else branch runs.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResponseAchievement(
          receiveTime = receiveTime!!,
          achieveTargetTime = achieveTargetTime!!,
          lastOpenTime = lastOpenTime!!,
          syncTimestamp = syncTimestamp!!,
          level = level!!,
          achievementCode = achievementCode as String,
          completeCount = completeCount!!,
          targetCount = targetCount!!,
          dataId = dataId as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResponseAchievement> = this.constructorRef ?:
          ResponseAchievement::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared constructor types: nine fields, then the mask as an Int,
      // then a null marker. With mask 0xffffffee, the other seven fields get their defaults of 0
      // or the empty string.
      return localConstructor.newInstance(receiveTime, achieveTargetTime, lastOpenTime,
              syncTimestamp, level, achievementCode, completeCount, targetCount,
          dataId,
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Always writes all nine keys in the same order as the options table.
   */
  public override fun toJson(writer: JsonWriter, value_: ResponseAchievement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiveTime")
    this.longAdapter.toJson(writer, value_.receiveTime)
    writer.name("achieveTargetTime")
    this.longAdapter.toJson(writer, value_.achieveTargetTime)
    writer.name("lastOpenTime")
    this.longAdapter.toJson(writer, value_.lastOpenTime)
    writer.name("syncTimestamp")
    this.longAdapter.toJson(writer,value_.syncTimestamp)
    writer.name("level")
    this.intAdapter.toJson(writer, value_.level)
    writer.name("achievementCode")
    this.stringAdapter.toJson(writer, value_.achievementCode)
    writer.name("completeCount")
    this.intAdapter.toJson(writer, value_.completeCount)
    writer.name("targetCount")
    this.intAdapter.toJson(writer, value_.targetCount)
    writer.name("dataId")
    this.stringAdapter.toJson(writer, value_.dataId)
    writer.endObject()
  }
}
