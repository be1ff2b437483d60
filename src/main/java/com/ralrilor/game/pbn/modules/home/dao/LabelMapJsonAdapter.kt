/*
 * Moshi adapter that turns a JSON object into a LabelMap and writes one back. fromJson matches
 * each key against a fixed name list, reads id and four string-array labels, and uses a bit mask
 * to record whether id was present. It then builds the object with the one-argument constructor or
 * a cached reflective defaults constructor, and assigns only the labels that were read. toJson
 * always writes all five fields in the same order.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class LabelMapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabelMap>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the when
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "contentLabel",
      "effectLabel", "musicLabel", "specialLabel")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  /**
   * One adapter serves all four label fields, since they share the same array type.
   */
  private val stringArrayAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "contentLabel")

  /**
   * The reflective constructor is looked up once and then reused; concurrent first calls may each
   * look it up, and either result is valid.
   */
  @Volatile
  private var constructorRef: Constructor<LabelMap>? = null

  override fun fromJson(reader: JsonReader): LabelMap {
    // Starts at 0L rather than null, so the defaults constructor can take it as a primitive when
    // id is absent.
    var id: Long? = 0L
    reader.beginObject()
    // All bits set means every defaultable parameter is missing; bit 0 stands for id and is
    // cleared once id is read.
    var mask0 = -1
    var contentLabel: Array<String>? = null
    var effectLabel: Array<String>? = null
    var musicLabel: Array<String>? = null
    var specialLabel: Array<String>? = null
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options, so its name and value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
            }
            0 -> {
              id = idAdapter.fromJson(reader)
              // An explicit JSON null for id is rejected, while a missing id falls back to the
              // constructor default.
              if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
              }
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              contentLabel = stringArrayAdapter.fromJson(reader)
              // A null array is an error, but a missing key is not: the field then keeps the value
              // the constructor set.
              if (contentLabel == null) {
                throw Util.unexpectedNull("contentLabel", "contentLabel", reader)
              }
            }
            2 -> {
              effectLabel = stringArrayAdapter.fromJson(reader)
              if (effectLabel == null) {
                throw Util.unexpectedNull("effectLabel", "effectLabel", reader)
              }
            }
            3 -> {
              musicLabel = stringArrayAdapter.fromJson(reader)
              if (musicLabel == null) {
                throw Util.unexpectedNull("musicLabel", "musicLabel", reader)
              }
            }
            4 -> {
              specialLabel = stringArrayAdapter.fromJson(reader)
              if (specialLabel == null) {
                throw Util.unexpectedNull("specialLabel", "specialLabel", reader)
              }
            }
        }
    }
    reader.endObject()
    val result: LabelMap
    // Example: if id was read, mask0 is 0xfffffffe and the plain constructor is used; if id was
    // absent, mask0 stays -1 and bit 0 tells the defaults constructor to supply id itself.
    if (mask0 == 0xfffffffe.toInt()) {
      // use the standard constructor
      result = LabelMap(id!!)
    } else {
      // use the primary constructor
      val localConstructorRef = this.constructorRef
          ?: LabelMap::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }

      // Receives id 0L with bit 0 still set, so the passed id is ignored in favour of the default.
      result = localConstructorRef.newInstance(id, mask0, null)
    }

    // A label missing from the JSON keeps whatever the constructed object already holds.
    result.contentLabel = contentLabel ?: result.contentLabel
    result.effectLabel = effectLabel ?: result.effectLabel
    result.musicLabel = musicLabel ?: result.musicLabel
    result.specialLabel = specialLabel ?: result.specialLabel
    return result
  }

  /**
   * Null values are refused here, and callers must wrap the adapter with nullSafe to write them.
   */
  override fun toJson(writer: JsonWriter, value: LabelMap?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("contentLabel")
    stringArrayAdapter.toJson(writer, value.contentLabel)
    writer.name("effectLabel")
    stringArrayAdapter.toJson(writer, value.effectLabel)
    writer.name("musicLabel")
    stringArrayAdapter.toJson(writer, value.musicLabel)
    writer.name("specialLabel")
    stringArrayAdapter.toJson(writer, value.specialLabel)
    writer.endObject()
  }

  /**
   * Capacity 30 only presizes the builder for this fixed text.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("LabelMap").append(')')
    }
}
