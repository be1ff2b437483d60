/*
 * Converts CollectionRecord to and from JSON objects with Moshi, passing each field to the shared
 * adapter for its primitive type. fromJson gathers known fields by name into locals and builds the
 * record. It calls the id constructor directly when id was present; otherwise it uses a synthetic
 * defaults constructor, found by reflection and cached. It then copies over every field that
 * appeared. toJson writes all nine fields in the same fixed order as the name list.
 */
package com.ralrilor.game.pbn.modules.user.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CollectionRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionRecord>() {
  /**
   * The position of each name is the case number in fromJson's when, so reordering or adding names
   * requires renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "actionCode", "actionUid",
      "createTime", "isSync", "status", "syncTimestamp", "updateTime", "userId")

  /**
   * One adapter per primitive type serves every field of that type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSync")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * Volatile so that a constructor looked up on one thread is visible to others; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CollectionRecord>? = null

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(CollectionRecord)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CollectionRecord").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionRecord {
    var id: Long = 0L
    var actionCode: String? = null
    var actionUid: String? = null
    var createTime: Long? = null
    var isSync: Boolean? = null
    var status: Int? = null
    var syncTimestamp: Long? = null
    var updateTime: Long? = null
    var userId: String? = null
    // Bit 0 of mask0 stays set while id is missing, which tells the defaults constructor to use
    // its own default for id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any known field throws here rather than falling back to the default
          // value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, which is -2 as an Int.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode",
              "actionCode", reader)
        }
        2 -> {
          actionUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionUid",
              "actionUid", reader)
        }
        3 -> {
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "createTime", reader)
        }
        4 -> {
          isSync = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSync", "isSync",
              reader)
        }
        5 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        6 -> {
          syncTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp",
              "syncTimestamp", reader)
        }
        7 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
              "updateTime", reader)
        }
        8 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id was read, mask0 is exactly -2 and the plain constructor gets the parsed id. Otherwise
    // mask0 is still -1 and the reflective path runs.
    val result = if (mask0 == 0xfffffffe.toInt()) CollectionRecord(
        id = id
    ) else {
      // The synthetic constructor takes the id, the Int mask and a marker. The local id of 0L
      // passed to it is ignored because bit 0 is set.
      val localConstructor: Constructor<CollectionRecord> = this.constructorRef ?:
          CollectionRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
    // Fields missing from the JSON keep the values the constructor gave them, such as empty
    // strings, zero status and the current Clock time.
    result.actionCode = actionCode ?: result.actionCode
    result.actionUid = actionUid ?: result.actionUid
    result.createTime = createTime ?: result.createTime
    result.isSync = isSync ?: result.isSync
    result.status = status ?: result.status
    result.syncTimestamp = syncTimestamp ?: result.syncTimestamp
    result.updateTime = updateTime ?: result.updateTime
    result.userId = userId ?: result.userId
    return result
  }

  override fun toJson(writer: JsonWriter, value: CollectionRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Since id is always written, reading this output back always takes the direct-constructor
    // branch of fromJson.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("actionCode")
    stringAdapter.toJson(writer, value.actionCode)
    writer.name("actionUid")
    stringAdapter.toJson(writer, value.actionUid)
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("isSync")
    booleanAdapter.toJson(writer, value.isSync)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("syncTimestamp")
    longAdapter.toJson(writer, value.syncTimestamp)
    writer.name("updateTime")
    longAdapter.toJson(writer, value.updateTime)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
