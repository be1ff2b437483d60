/*
 * Maps ResponseDownloadRecordItem to and from JSON, using the same key names as its fields.
 * Timestamps, the id string and the finished flag go through shared primitive adapters from the
 * Moshi instance. The nested processInfo and drawingInfo objects go to the adapters Moshi resolves
 * for ProcessInfo and ColoringEntity. fromJson first gathers the values into nullable locals and
 * then copies them onto a new item, so absent keys keep the class defaults. toJson writes all
 * seven keys in the same order as the options list.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class ResponseDownloadRecordItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResponseDownloadRecordItem>() {
    /**
     * The index of each name is the branch number in fromJson: 0 is "createTime" and 6 is
     * "updateTime". Keys that are not listed come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime",
            "dataId",
            "drawingInfo",
            "isFinished",
            "processInfo",
            "syncTimestamp",
            "updateTime")

    /**
     * This one adapter handles createTime, syncTimestamp and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "dataId")

    /**
     * The drawing data is parsed in full by the ColoringEntity adapter, so the rules for its
     * fields are defined there.
     */
    private val drawingInfoAdapter: JsonAdapter<ColoringEntity> =
            moshi.adapter(ColoringEntity::class.java,
            emptySet(), "drawingInfo")

    /**
     * Built for the primitive boolean type, so a JSON null for isFinished ends in the
     * unexpectedNull error below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isFinished")

    private val processInfoAdapter: JsonAdapter<ProcessInfo> =
            moshi.adapter(ProcessInfo::class.java, emptySet(),
            "processInfo")

    /**
     * 48 is the exact length: 21 characters of prefix, 26 of the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ResponseDownloadRecordItem").append(')')
    }

    /**
     * Fields may appear in any order. If a key is duplicated, the later value wins, and a present
     * key whose value is null throws.
     */
    override fun fromJson(reader: JsonReader): ResponseDownloadRecordItem {
      var createTime: Long? = null
      var dataId: String? = null
      var drawingInfo: ColoringEntity? = null
      var isFinished: Boolean? = null
      var processInfo: ProcessInfo? = null
      var syncTimestamp: Long? = null
      var updateTime: Long? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> createTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("createTime",
                      "createTime", reader)
          1 -> dataId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("dataId",
                      "dataId", reader)
          2 -> drawingInfo = drawingInfoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("drawingInfo",
                      "drawingInfo", reader)
          3 -> isFinished = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isFinished",
                      "isFinished", reader)
          4 -> processInfo = processInfoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("processInfo",
                      "processInfo", reader)
          5 -> syncTimestamp = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("syncTimestamp",
                      "syncTimestamp", reader)
          6 -> updateTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("updateTime",
                      "updateTime", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The name and its value must both be consumed. Otherwise the next selectName would be
            // positioned on the unread value.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, input {"dataId":"x","isFinished":true} gives three zero timestamps, a new
      // ProcessInfo() and a new ColoringEntity(), taken from the class defaults.
      return ResponseDownloadRecordItem().apply{
          this.createTime = createTime ?: this.createTime
          this.dataId = dataId ?: this.dataId
          this.drawingInfo = drawingInfo ?: this.drawingInfo
          this.isFinished = isFinished ?: this.isFinished
          this.processInfo = processInfo ?: this.processInfo
          this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
          this.updateTime = updateTime ?: this.updateTime
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadRecordItem?) {
      // A null item throws here. Writing a nullable value requires the adapter to be wrapped with
      // nullSafe().
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every field is written even when it holds its default, so the output parses back through
      // fromJson into an equal set of values.
      writer.beginObject()
      writer.name("createTime")
      longAdapter.toJson(writer, value.createTime)
      writer.name("dataId")
      stringAdapter.toJson(writer, value.dataId)
      writer.name("drawingInfo")
      drawingInfoAdapter.toJson(writer, value.drawingInfo)
      writer.name("isFinished")
      booleanAdapter.toJson(writer, value.isFinished)
      writer.name("processInfo")
      processInfoAdapter.toJson(writer, value.processInfo)
      writer.name("syncTimestamp")
      longAdapter.toJson(writer, value.syncTimestamp)
      writer.name("updateTime")
      longAdapter.toJson(writer, value.updateTime)
      writer.endObject()
    }
}
