/*
 * Reads and writes NotificationCardConfig as a JSON object with one key per constructor parameter.
 * fromJson walks the object's keys and passes each value to the shared Boolean, String or Int
 * adapter, clearing one bit of a mask for each recognised key. The finished mask decides whether
 * every argument is known or whether the defaults constructor must fill the gaps. The reflective
 * constructor is found on first need and kept in constructorRef for later calls. toJson always
 * emits all six keys, so defaults are written out explicitly.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [NotificationCardConfig].
 *
 * See [NotificationCardConfig]
 */
public class NotificationCardConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCardConfig>()
    {
  /**
   * Position in this list is the index selectName returns, and bit n of mask0 belongs to index n,
   * so reordering names means changing the cases and masks together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("morning", "noon", "afternoon", "night", "night_code",
      "heart_limit_count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "morning")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "night_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "heart_limit_count")

  @Volatile
  private var constructorRef: Constructor<NotificationCardConfig>? = null

  /**
   * Capacity 44 matches the output: 21 characters of prefix, 22 of class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NotificationCardConfig").append(')')
    }

  /**
   * The placeholders are passed on only for absent keys, where the defaults constructor replaces
   * them; a JSON null for any key throws instead of using the default, and a repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): NotificationCardConfig {
    var morning: Boolean? = false
    var noon: Boolean? = false
    var afternoon: Boolean? = false
    var night: Boolean? = false
    var nightCode: String? = null
    var heartLimitCount: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          morning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morning", "morning",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          noon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noon", "noon", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          afternoon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afternoon",
              "afternoon", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          night = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("night", "night",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nightCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("night_code",
              "night_code", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          heartLimitCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heart_limit_count",
              "heart_limit_count", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six low bits were cleared, and nightCode as String cannot fail because
    // bit 4 is cleared only after a non-null string was assigned; JSON with only "night" and
    // "heart_limit_count" leaves 0xffffffd7, so morning, noon, afternoon and night_code take their
    // defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationCardConfig(
          morning = morning!!,
          noon = noon!!,
          afternoon = afternoon!!,
          night = night!!,
          night_code = nightCode as String,
          heart_limit_count = heartLimitCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NotificationCardConfig> = this.constructorRef ?:
          NotificationCardConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the declared constructor shape: six values, the mask, then a null marker.
      return localConstructor.newInstance(
          morning,
          noon,
          afternoon,
          night,
          nightCode,
          heartLimitCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationCardConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("morning")
    booleanAdapter.toJson(writer, value_.morning)
    writer.name("noon")
    booleanAdapter.toJson(writer, value_.noon)
    writer.name("afternoon")
    booleanAdapter.toJson(writer, value_.afternoon)
    writer.name("night")
    booleanAdapter.toJson(writer, value_.night)
    writer.name("night_code")
    stringAdapter.toJson(writer, value_.night_code)
    writer.name("heart_limit_count")
    intAdapter.toJson(writer, value_.heart_limit_count)
    writer.endObject()
  }
}
