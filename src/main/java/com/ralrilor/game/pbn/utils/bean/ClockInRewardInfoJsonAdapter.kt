/*
 * Reads and writes ClockInRewardInfo as JSON with Moshi, matching the keys day7_magicProp,
 * day7_bulbProp and stoneRewardList to the properties. fromJson clears one bit of mask for each
 * key it reads. If all three keys were read, it calls the primary constructor. Otherwise it calls
 * the Kotlin default-argument constructor through reflection, so missing keys keep their declared
 * defaults. toJson always writes all three keys in the same order.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClockInRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ClockInRewardInfo>() {
  /**
   * The option indexes 0, 1 and 2 are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day7_magicProp",
      "day7_bulbProp", "stoneRewardList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "day7_magicProp")

  private val listAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "stoneRewardList")

  /**
   * The reflective constructor is cached after first use. Two threads may both look it up at once,
   * but they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ClockInRewardInfo>? = null

  override fun fromJson(reader: JsonReader): ClockInRewardInfo {
    // These starting values are placeholders. A key that never appears keeps its mask bit set, so
    // the constructor ignores the placeholder and uses the default.
    var magicProp: Int? = 0
    var bulbProp: Int? = 0
    var stoneRewardList: List<Int>? = null
    reader.beginObject()
    // -1 has every bit set; bits 0, 1 and 2 stand for the three keys.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of falling back to the default. A repeated key
          // overwrites the earlier value.
          magicProp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day7_magicProp",
              "day7_magicProp", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          bulbProp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day7_bulbProp",
              "day7_bulbProp", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          stoneRewardList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stoneRewardList",
              "stoneRewardList", reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, so every key was read and the casts cannot fail.
    if (mask == -8) {
      return ClockInRewardInfo(
          day7_magicProp = magicProp as Int,
          day7_bulbProp = bulbProp as Int,
          stoneRewardList = stoneRewardList as List<Int>
      )
    } else {
      val localConstructor: Constructor<ClockInRewardInfo> = constructorRef ?:
          ClockInRewardInfo::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
              it }
      // For example, {"day7_bulbProp":3} leaves mask at -3. Bits 0 and 2 are still set, so
      // day7_magicProp becomes 0 and stoneRewardList becomes an empty list.
      return localConstructor.newInstance(
          magicProp,
          bulbProp,
          stoneRewardList,
          mask,
          /* DefaultConstructorMarker */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ClockInRewardInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day7_magicProp")
    intAdapter.toJson(writer, value.day7_magicProp)
    writer.name("day7_bulbProp")
    intAdapter.toJson(writer, value.day7_bulbProp)
    writer.name("stoneRewardList")
    listAdapter.toJson(writer, value.stoneRewardList)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClockInRewardInfo").append(')') }
}
