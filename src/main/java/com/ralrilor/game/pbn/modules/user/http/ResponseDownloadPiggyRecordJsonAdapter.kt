/*
 * Converts a piggy-bank download record between JSON and ResponseDownloadPiggyRecord with Moshi,
 * renaming each field on the way. fromJson reads the keys in any order into nullable locals. It
 * then copies only the keys that were present onto a newly built record, so absent keys keep the
 * constructor defaults. toJson writes all four keys back under the same JSON names.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseDownloadPiggyRecordJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResponseDownloadPiggyRecord>() {
    /**
     * The position of each name here sets the branch numbers in fromJson: "dataId" is 0 and
     * "syncTimestamp" is 3. selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataId",
            "recordUpdateTime",
            "stoneCount",
            "syncTimestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "dataId")

    /**
     * Both long fields, recordUpdateTime and syncTimestamp, use this one adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "recordUpdateTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "stoneCount")

    /**
     * The capacity 49 is the exact length: 21 characters of "GeneratedJsonAdapter(", 27 of the
     * class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ResponseDownloadPiggyRecord").append(')') }

    override fun fromJson(reader: JsonReader): ResponseDownloadPiggyRecord {
      var dataId: String? = null
      var recordUpdateTime: Long? = null
      var stoneCount: Int? = null
      var syncTimestamp: Long? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null throws through unexpectedNull and does not fall back to a
          // default. A repeated key overwrites the earlier value.
          0 -> dataId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("dataId",
                      "dataId", reader)
          1 -> recordUpdateTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recordUpdateTime",
                      "recordUpdateTime", reader)
          2 -> stoneCount = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("stoneCount",
                      "stoneCount", reader)
          3 -> syncTimestamp = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("syncTimestamp",
                      "syncTimestamp", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // JSON "dataId" goes to recordId, "recordUpdateTime" to updateTime, "stoneCount" to coins
      // and "syncTimestamp" to createTime. toJson applies the same mapping in reverse.
      return ResponseDownloadPiggyRecord().apply{
          this.recordId = dataId ?: this.recordId
          this.updateTime = recordUpdateTime ?: this.updateTime
          this.coins = stoneCount ?: this.coins
          this.createTime = syncTimestamp ?: this.createTime
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadPiggyRecord?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("dataId")
      stringAdapter.toJson(writer, value.recordId)
      writer.name("recordUpdateTime")
      longAdapter.toJson(writer, value.updateTime)
      writer.name("stoneCount")
      intAdapter.toJson(writer, value.coins)
      writer.name("syncTimestamp")
      longAdapter.toJson(writer, value.createTime)
      writer.endObject()
    }
}
