/*
 * Converts ResponseCollectionRecord to and from JSON with Moshi. fromJson reads keys into nullable
 * locals, where null means the key never appeared. It then builds the record with the no-argument
 * constructor and overwrites only the properties whose keys were seen, so absent keys keep the
 * class initializers. drawingInfo breaks this null convention because its value may itself be
 * null, so a separate flag tracks whether its key was present. toJson writes all seven properties
 * back under the same key names.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter.
 */
public class ResponseCollectionRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseCollectionRecord>() {
  /**
   * Keys are in alphabetical order, and each position is the index selectName returns for the
   * matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionCode", "actionUid",
      "drawingInfo", "recordCreateTime", "recordUpdateTime", "status", "syncTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "actionCode")

  /**
   * Decodes the nested object; unlike the other adapters here, its result is allowed to be null.
   */
  private val drawingInfoAdapter: JsonAdapter<ColoringEntity> =
      moshi.adapter(ColoringEntity::class.java, emptySet(), "drawingInfo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "recordCreateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  public override fun toString(): String = "GeneratedJsonAdapter(ResponseCollectionRecord)"

  public override fun fromJson(reader: JsonReader): ResponseCollectionRecord {
    var actionCode: String? = null
    var actionUid: String? = null
    var drawingInfo: ColoringEntity? = null
    var recordCreateTime: Long? = null
    var recordUpdateTime: Long? = null
    var status: Int? = null
    var syncTimestamp: Long? = null
    // Set once the drawingInfo key is read, even when its value is null.
    var unknownDrawingInfo: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null value for any of these non-null keys throws through Util.unexpectedNull. Unknown
        // keys are skipped, and a repeated key keeps its last value.
        0 -> actionCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
        1 -> actionUid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionUid", "actionUid", reader)
        2 -> {
          // drawingInfo may be null, so remember separately that it was present.
          drawingInfo = this.drawingInfoAdapter.fromJson(reader)
          unknownDrawingInfo = true
        }
        3 -> recordCreateTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordCreateTime", "recordCreateTime", reader)
        4 -> recordUpdateTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordUpdateTime", "recordUpdateTime", reader)
        5 -> status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        6 -> syncTimestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // For example, {"status":2} yields status 2, while actionCode and actionUid stay empty and all
    // three times stay 0, taken from the property initializers.
    return ResponseCollectionRecord().apply {
      this.actionCode = actionCode ?: this.actionCode
      this.actionUid = actionUid ?: this.actionUid
      // An explicit null drawingInfo is stored as null; an absent key keeps the initializer, which
      // is also null.
      this.drawingInfo = if (unknownDrawingInfo) drawingInfo else this.drawingInfo
      this.recordCreateTime = recordCreateTime ?: this.recordCreateTime
      this.recordUpdateTime = recordUpdateTime ?: this.recordUpdateTime
      this.status = status ?: this.status
      this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
    }
  }

  /**
   * Writes every key, drawingInfo included, in the options order, so unknown keys skipped on read
   * are not written back.
   */
  public override fun toJson(writer: JsonWriter, value_: ResponseCollectionRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionCode")
    this.stringAdapter.toJson(writer, value_.actionCode)
    writer.name("actionUid")
    this.stringAdapter.toJson(writer, value_.actionUid)
    writer.name("drawingInfo")
    this.drawingInfoAdapter.toJson(writer, value_.drawingInfo)
    writer.name("recordCreateTime")
    this.longAdapter.toJson(writer, value_.recordCreateTime)
    writer.name("recordUpdateTime")
    this.longAdapter.toJson(writer, value_.recordUpdateTime)
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.name("syncTimestamp")
    this.longAdapter.toJson(writer, value_.syncTimestamp)
    writer.endObject()
  }
}
