/*
 * A Moshi adapter that reads and writes ResponsePageInfo objects. fromJson tracks which of the
 * four fields were present in a bit mask. When all four are present, it calls the normal
 * constructor. Otherwise, it reflectively calls Kotlin's synthetic defaults constructor so that
 * absent fields take their declared defaults. toJson always writes all four fields.
 */
package com.ralrilor.game.pbn.common.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponsePageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResponsePageInfo>() {
  /**
   * The index order here must match the when branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "pageToken", "size", "totalSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "offset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pageToken")

  @Volatile
  private var constructorRef: Constructor<ResponsePageInfo>? = null

  override fun fromJson(reader: JsonReader): ResponsePageInfo {
    // These local values are only placeholders; when a field is absent, its mask bit stays set and
    // the defaults constructor substitutes the declared default.
    var offset: Int? = 0
    var pageToken: String? = null
    var size: Int? = 0
    var totalSize: Int? = 0
    // All bits start set, and each field clears its own bit when read: bit 0 offset, 1 pageToken,
    // 2 size, 3 totalSize.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A field appearing twice is simply overwritten by its later value. An explicit JSON null
      // throws rather than falling back to the default.
      when (reader.selectName(options)) {
        0 -> {
          offset = intAdapter.fromJson(reader)
          if (offset == null) {
            throw Util.unexpectedNull("offset", "offset", reader)
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          pageToken = stringAdapter.fromJson(reader)
          if (pageToken == null) {
            throw Util.unexpectedNull("pageToken", "pageToken", reader)
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          size = intAdapter.fromJson(reader)
          if (size == null) {
            throw Util.unexpectedNull("size", "size", reader)
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          totalSize = intAdapter.fromJson(reader)
          if (totalSize == null) {
            throw Util.unexpectedNull("totalSize", "totalSize", reader)
          }
          mask = mask and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xf.inv() means all four low bits are cleared. If only offset and size were read, the mask
    // is 0x5.inv(), so the reflective path runs.
    if (mask == 0xf.inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResponsePageInfo(
          offset = offset!!,
          pageToken = pageToken as String,
          size = size!!,
          totalSize = totalSize!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResponsePageInfo> = this.constructorRef ?:
          ResponsePageInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // pageToken may still be null here, which is tolerated because its set mask bit makes the
      // constructor use the default instead.
      return localConstructor.newInstance(
          offset,
          pageToken,
          size,
          totalSize,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponsePageInfo?) {
    // Nullable values need nullSafe(), because this adapter rejects null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("pageToken")
    stringAdapter.toJson(writer, value.pageToken)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("totalSize")
    intAdapter.toJson(writer, value.totalSize)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("ResponsePageInfo")
      append(')')
    }
}
