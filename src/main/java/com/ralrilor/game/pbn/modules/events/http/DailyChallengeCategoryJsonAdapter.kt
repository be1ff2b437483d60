/*
 * Converts DailyChallengeCategory to and from a JSON object with eight known keys, using Moshi.
 * fromJson matches each key against options, decodes its value with the child adapter for that
 * type, and fills a fresh DailyChallengeCategory, keeping its own defaults for absent keys. toJson
 * writes all eight keys in a fixed order through the same adapters. The child adapters are
 * resolved once from the Moshi instance at construction and shared by both directions.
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

class DailyChallengeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DailyChallengeCategory>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so adding, removing or
   * reordering a name needs the branches renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configs", "dataSetCode",
      "dataType", "icon", "list", "pageInfo", "scopeCode", "title")

  private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java,
      emptySet(), "configs")

  /**
   * This one string adapter is reused for dataSetCode, dataType, icon, scopeCode and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dataSetCode")

  /**
   * Built from a parameterized List type so each array element is decoded by the adapter Moshi
   * resolves for DailyChallengeEntity.
   */
  private val listAdapter: JsonAdapter<List<DailyChallengeEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DailyChallengeEntity::class.java),
      emptySet(), "list")

  private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java,
      emptySet(), "pageInfo")

  override fun fromJson(reader: JsonReader): DailyChallengeCategory {
    reader.beginObject()
    var configs: DataSetConfig? = null
    var dataSetCode: String? = null
    var dataType: String? = null
    var icon: String? = null
    var list: List<DailyChallengeEntity>? = null
    var pageInfo: PageInfo? = null
    var scopeCode: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws rather than falling back to the default, and a
        // repeated key simply overwrites the earlier value.
        0 -> configs = dataSetConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs", "configs", reader)
        1 -> dataSetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
        2 -> dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "dataType", reader)
        3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        4 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        5 -> pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
        6 -> scopeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The ?: fallbacks keep the constructor's value for every key the JSON left out, e.g.
    // {"title":"A"} yields title A with all other properties at their defaults.
    return DailyChallengeCategory().apply {
      this.configs = configs ?: this.configs
      this.dataSetCode = dataSetCode ?: this.dataSetCode
      this.dataType = dataType ?: this.dataType
      this.icon = icon ?: this.icon
      this.list = list ?: this.list
      this.pageInfo = pageInfo ?: this.pageInfo
      this.scopeCode = scopeCode ?: this.scopeCode
      this.title = title ?: this.title
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyChallengeCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    dataSetConfigAdapter.toJson(writer, value_.configs)
    writer.name("dataSetCode")
    stringAdapter.toJson(writer, value_.dataSetCode)
    writer.name("dataType")
    stringAdapter.toJson(writer, value_.dataType)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, value_.pageInfo)
    writer.name("scopeCode")
    stringAdapter.toJson(writer, value_.scopeCode)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * Capacity 44 is exactly the length of the result, 21 + 22 + 1 characters, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("DailyChallengeCategory").append(')')
  }
}
