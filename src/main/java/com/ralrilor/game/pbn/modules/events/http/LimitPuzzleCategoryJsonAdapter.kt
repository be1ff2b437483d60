/*
 * Converts JSON objects to and from LimitPuzzleCategory for Moshi, including its list of
 * LimitPuzzleCategoryEntity items. fromJson walks the object key by key and reads each known key
 * into a local through an adapter picked by value type, skipping all other keys. The locals are
 * then copied onto a new LimitPuzzleCategory, which keeps its own defaults for any keys that were
 * absent. toJson writes all eight keys in the same order as the name table. Here every JSON key
 * has the same name as the property it fills.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo

class LimitPuzzleCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<LimitPuzzleCategory>() {
  /**
   * The positions in this table are the numbers matched in the when in fromJson, so the two must
   * stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configs","dataSetCode","dataType","icon","list","pageInfo","scopeCode","title")

  private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java, emptySet(),
      "configs")

  /**
   * Reused for all five String keys: dataSetCode, dataType, icon, scopeCode and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataSetCode")

  /**
   * Built for the parameterized type List<LimitPuzzleCategoryEntity>, so Moshi reads a JSON array
   * and passes each element to whatever adapter it holds for LimitPuzzleCategoryEntity.
   */
  private val listAdapter:
      JsonAdapter<MutableList<LimitPuzzleCategoryEntity>> = moshi.adapter<MutableList<LimitPuzzleCategoryEntity>>(Types.newParameterizedType(List::class.java, LimitPuzzleCategoryEntity::class.java),
      emptySet(), "list")

  private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java, emptySet(),
      "pageInfo")

  override fun fromJson(reader: JsonReader): LimitPuzzleCategory {
    var configs: DataSetConfig? = null
    var dataSetCode: String? = null
    var dataType: String? = null
    var icon: String? = null
    var list: MutableList<LimitPuzzleCategoryEntity>? = null
    var pageInfo: PageInfo? = null
    var scopeCode: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and its value is skipped whole, nested objects included; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            configs = dataSetConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs",
                "configs", reader)
        }
        1 -> {
            dataSetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSetCode",
                "dataSetCode", reader)
        }
        2 -> {
            dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
                "dataType", reader)
        }
        3 -> {
            icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                reader)
        }
        4 -> {
            // An empty array yields an empty list, which still replaces the default below; a JSON
            // null here throws instead.
            list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                reader)
        }
        5 -> {
            pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo",
                "pageInfo", reader)
        }
        6 -> {
            scopeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopeCode",
                "scopeCode", reader)
        }
        7 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // For {"title":"A","list":[]}, title becomes A and list becomes an empty list, while configs,
    // pageInfo and the other absent keys keep what the constructor set.
    return LimitPuzzleCategory().apply {
            this.configs = configs ?: this.configs
            this.dataSetCode = dataSetCode?:this.dataSetCode
            this.dataType = dataType?:this.dataType
            this.icon = icon?:this.icon
            this.list = list?:this.list
            this.pageInfo = pageInfo?:this.pageInfo
            this.scopeCode = scopeCode?:this.scopeCode
            this.title = title?:this.title
        }
  }

  /**
   * A null top-level value throws; nullSafe() is needed to emit JSON null.
   */
  override fun toJson(writer: JsonWriter, value: LimitPuzzleCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    dataSetConfigAdapter.toJson(writer, value.configs)
    writer.name("dataSetCode")
    stringAdapter.toJson(writer, value.dataSetCode)
    writer.name("dataType")
    stringAdapter.toJson(writer, value.dataType)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("list")
    // The list adapter writes a JSON array and serializes each item with the element adapter.
    listAdapter.toJson(writer, value.list)
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, value.pageInfo)
    writer.name("scopeCode")
    stringAdapter.toJson(writer, value.scopeCode)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LimitPuzzleCategory").append(')') }
}
