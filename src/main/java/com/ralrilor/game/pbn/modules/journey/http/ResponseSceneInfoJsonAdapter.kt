package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for ResponseSceneInfo that reads and writes five string keys and one list key. The
 * strings share a single String adapter, while levelInfoList goes through a list adapter that
 * Moshi builds for the ResponseStageInfo element type. Values are gathered into nullable locals
 * during the read loop. They are assigned to a new instance only after endObject, so absent keys
 * keep the empty defaults.
 */
class ResponseSceneInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseSceneInfo>() {
  /**
   * Alphabetical names: selectName results 0 to 5 map to description, levelInfoList, name,
   * thumbnailFile, uid and zipFile in that order, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "levelInfoList",
      "name", "thumbnailFile", "uid", "zipFile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Built from a parameterized MutableList<ResponseStageInfo> type so that Moshi decodes each
   * array element as ResponseStageInfo.
   */
  private val levelInfoListAdapter: JsonAdapter<MutableList<ResponseStageInfo>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ResponseStageInfo::class.java), emptySet(),
      "levelInfoList")

  override fun fromJson(reader: JsonReader): ResponseSceneInfo {
    var description: String? = null
    var levelInfoList: MutableList<ResponseStageInfo>? = null
    var name: String? = null
    var thumbnailFile: String? = null
    var uid: String? = null
    var zipFile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> description = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        // A JSON null list is rejected. An absent key leaves the default empty list, and a present
        // array replaces it with the decoded list instance.
        1 -> levelInfoList = this.levelInfoListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("levelInfoList", "levelInfoList", reader)
        2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> thumbnailFile = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thumbnailFile", "thumbnailFile", reader)
        4 -> uid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        5 -> zipFile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipFile",
            "zipFile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseSceneInfo().apply {
		this.description = description ?: this.description

		this.levelInfoList = levelInfoList ?: this.levelInfoList

		this.name = name ?: this.name

		this.thumbnailFile = thumbnailFile ?: this.thumbnailFile

		this.uid = uid ?: this.uid

		this.zipFile = zipFile ?: this.zipFile
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseSceneInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("levelInfoList")
    // Keys are written alphabetically, and the list is written element by element through the same
    // list adapter used for reading.
    this.levelInfoListAdapter.toJson(writer, value.levelInfoList)
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("thumbnailFile")
    this.stringAdapter.toJson(writer, value.thumbnailFile)
    writer.name("uid")
    this.stringAdapter.toJson(writer, value.uid)
    writer.name("zipFile")
    this.stringAdapter.toJson(writer, value.zipFile)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ResponseSceneInfo").append(')') }
}
