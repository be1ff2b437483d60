/*
 * Converts ResponseSubscribe to and from JSON while honouring the data class's default parameter
 * values. fromJson reads keys into locals and clears one bit of a mask for each parameter found.
 * If all five were found, it calls the normal constructor. Otherwise it calls the synthetic
 * defaults constructor through reflection and passes the mask, so missing parameters take their
 * declared defaults. That constructor is looked up once and cached in constructorRef.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseSubscribeJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseSubscribe>() {
  private val options: JsonReader.Options = JsonReader.Options.of("drawingGroupId", "subscribeTime",
      "syncTimestamp", "isSubscribe", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drawingGroupId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "subscribeTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "isSubscribe")

  @Volatile
  private var constructorRef: Constructor<ResponseSubscribe>? = null

  override fun fromJson(reader: JsonReader): ResponseSubscribe {
    var drawingGroupId: String? = null
    // The Long and Int locals start at 0L and 0 rather than null because newInstance cannot pass
    // null into a primitive parameter. The value in an unread slot is ignored, since its mask bit
    // stays set.
    var subscribeTime: Long? = 0L
    var syncTimestamp: Long? = 0L
    var isSubscribe: Int? = 0
    var type: String? = null
    // A cleared bit marks a constructor parameter that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          drawingGroupId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("drawingGroupId", "drawingGroupId", reader)
          // Bit 0 belongs to drawingGroupId, bit 1 to subscribeTime and so on up to bit 4 for
          // type, matching the constructor's parameter order.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          subscribeTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscribeTime", "subscribeTime", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          syncTimestamp = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          isSubscribe = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isSubscribe", "isSubscribe", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared. For example, JSON with only drawingGroupId
    // and type gives -1 and ~1 and ~16 = 0xffffffee. Bits 1 to 3 stay set, so the defaults path
    // fills subscribeTime, syncTimestamp and isSubscribe.
    if (mask == 0xffffffe0.toInt()) {
      // Every parameter was present, so the constructor can be called directly.
      return ResponseSubscribe(
          drawingGroupId = drawingGroupId as String,
          subscribeTime = subscribeTime as Long,
          syncTimestamp = syncTimestamp as Long,
          isSubscribe = isSubscribe as Int,
          type = type as String
      )
    }
    // Missing parameters are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<ResponseSubscribe> = this.constructorRef
        ?: ResponseSubscribe::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The last two arguments are the mask and null for the marker parameter, which only
    // distinguishes this constructor's signature.
    return localConstructor.newInstance(drawingGroupId, subscribeTime, syncTimestamp, isSubscribe,
        type, mask, null)
  }

  /**
   * Always writes all five keys, so defaults such as an empty type come out explicitly.
   */
  override fun toJson(writer: JsonWriter, value: ResponseSubscribe?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawingGroupId")
    stringAdapter.toJson(writer, value.drawingGroupId)
    writer.name("subscribeTime")
    longAdapter.toJson(writer, value.subscribeTime)
    writer.name("syncTimestamp")
    longAdapter.toJson(writer, value.syncTimestamp)
    writer.name("isSubscribe")
    intAdapter.toJson(writer, value.isSubscribe)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: 21 characters plus 17 for ResponseSubscribe plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ResponseSubscribe").append(')')
  }
}
