/*
 * Converts between JSON objects with keys "times" and "gems" and NormalRewardInfo values, whose
 * constructor takes primary and secondary. fromJson reads the keys in any order and records in a
 * bitmask which ones appeared. It then builds the object through the plain constructor, or through
 * Kotlin's synthetic defaults constructor, which it looks up once by reflection and caches. toJson
 * writes both keys back in a fixed order.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [NormalRewardInfo].
 *
 * See [NormalRewardInfo]
 */
public class NormalRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NormalRewardInfo>() {
  /**
   * Option index 0 is "times" and index 1 is "gems"; selectName returns these indexes, or -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("times", "gems")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "times")

  @Volatile
  private var constructorRef: Constructor<NormalRewardInfo>? = null

  /**
   * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NormalRewardInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): NormalRewardInfo {
    var primary: Int? = 0
    var secondary: Int? = 0
    // Each bit still set marks a parameter that was absent; {"times": 3} clears bit 0 only and
    // leaves 0xfffffffe, so secondary falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          primary = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secondary = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gems", "gems",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NormalRewardInfo(
          primary = primary!!,
          secondary = secondary!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NormalRewardInfo> = this.constructorRef ?:
          NormalRewardInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          primary,
          secondary,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NormalRewardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("times")
    intAdapter.toJson(writer, value_.primary)
    writer.name("gems")
    intAdapter.toJson(writer, value_.secondary)
    writer.endObject()
  }
}
