/*
 * Maps PiggyBankConfig to and from a JSON object keyed "maxCount" and "onceReward", using one Int
 * adapter for both. fromJson records in a bitmask which keys it met. It then calls the ordinary
 * constructor when both keys arrived, or the cached defaults constructor otherwise, and toJson
 * writes both fields. No range check happens here, so values such as maxCount 0 come through and
 * make isValid false.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [PiggyBankConfig].
 *
 * See [PiggyBankConfig]
 */
public class PiggyBankConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PiggyBankConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxCount", "onceReward")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maxCount")

  @Volatile
  private var constructorRef: Constructor<PiggyBankConfig>? = null

  /**
   * Capacity 37: 21 for the prefix, 15 for "PiggyBankConfig", 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PiggyBankConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): PiggyBankConfig {
    var maxCount: Int? = 0
    var onceReward: Int? = 0
    // Bit 0 tracks maxCount and bit 1 tracks onceReward; {"maxCount": 100} ends with 0xfffffffe
    // and gives PiggyBankConfig(100, 1), while {} keeps -1 and gives the defaults 5000 and 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount", "maxCount",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          onceReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onceReward",
              "onceReward", reader)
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
      return PiggyBankConfig(
          maxCount = maxCount!!,
          onceReward = onceReward!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PiggyBankConfig> = this.constructorRef ?:
          PiggyBankConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The lookup result is stored before use, so only the first object built with missing keys
      // pays for getDeclaredConstructor.
      return localConstructor.newInstance(
          maxCount,
          onceReward,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in constructor order, and both are always present even when they hold default
   * values.
   */
  override fun toJson(writer: JsonWriter, value_: PiggyBankConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxCount")
    intAdapter.toJson(writer, value_.maxCount)
    writer.name("onceReward")
    intAdapter.toJson(writer, value_.onceReward)
    writer.endObject()
  }
}
