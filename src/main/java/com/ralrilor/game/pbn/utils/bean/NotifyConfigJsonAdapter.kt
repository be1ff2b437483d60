/*
 * Converts NotifyConfig to and from JSON with Moshi, matching the keys coloring, daily and other
 * to the properties. fromJson clears one mask bit per key read. It builds the object directly when
 * all three keys were present, and otherwise through the reflective default-argument constructor,
 * so absent keys stay true. toJson always writes all three keys.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotifyConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NotifyConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coloring", "daily", "other")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "coloring")

  /**
   * The constructor is looked up once and cached. A concurrent first lookup just finds the same
   * constructor again.
   */
  @Volatile
  private var constructorRef: Constructor<NotifyConfig>? = null

  override fun fromJson(reader: JsonReader): NotifyConfig {
    // These false placeholders are only passed for keys that are absent, and there the set mask
    // bit makes the constructor use the default true. For example, JSON without "daily" gives mask
    // -3 and daily = true.
    var coloring: Boolean? = false
    var daily: Boolean? = false
    var other: Boolean? = false
    reader.beginObject()
    // Bits 0, 1 and 2 start set and are cleared as coloring, daily and other are read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a switch throws rather than using the default. Unknown keys were
          // skipped above.
          coloring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coloring",
              "coloring", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          daily = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily",
              "daily", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          other = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("other",
              "other", reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 means all three bits are cleared, so every switch came from the JSON.
    if (mask == -8) {
      return NotifyConfig(
          coloring = coloring as Boolean,
          daily = daily as Boolean,
          other = other as Boolean
      )
    } else {
      val localConstructor: Constructor<NotifyConfig> = constructorRef ?:
          NotifyConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, 
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
              it }
      // The mask tells the Kotlin default-argument constructor which arguments to replace with
      // their defaults.
      return localConstructor.newInstance(
          coloring,
          daily,
          other,
          mask,
          /* DefaultConstructorMarker */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NotifyConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coloring")
    booleanAdapter.toJson(writer, value.coloring)
    writer.name("daily")
    booleanAdapter.toJson(writer, value.daily)
    writer.name("other")
    booleanAdapter.toJson(writer, value.other)
    writer.endObject()
  }

  /**
   * 37 is only an initial capacity; the builder grows if it needs more room.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NotifyConfig").append(')') }
}
