/*
 * Reads and writes one challenge group as a JSON object with eight fixed keys, mapping each key
 * onto a differently named property of LimitChallengeCategory (for example "title" to groupName
 * and "icon" to bannerUrl). fromJson gathers the known keys into nullable locals, then copies only
 * the ones that appeared onto a freshly constructed object. toJson writes the same eight keys back
 * from those properties. Nested config, page info and challenge list values are handed to adapters
 * obtained from the Moshi instance at construction.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LimitChallengeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<LimitChallengeCategory>() {

    /**
     * The position of each name here is the index selectName returns, so the branches 0 to 7 in
     * fromJson must be renumbered if this order changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs", "dataSetCode", "dataType", "icon", "list", "pageInfo", "scopeCode", "title")

    private val configsAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java, emptySet(), "configs")

    /**
     * One string adapter is shared by all five string keys; the "dataSetCode" argument only names
     * the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataSetCode")

    /**
     * The element type is MutableList<LimitChallengeEntity>, so each list item is parsed by
     * whatever adapter Moshi resolves for LimitChallengeEntity.
     */
    private val listAdapter: JsonAdapter<MutableList<LimitChallengeEntity>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, LimitChallengeEntity::class.java), emptySet(), "list")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    override fun fromJson(reader: JsonReader): LimitChallengeCategory {
    // A null local means "key not seen", which lets the final copy tell a missing key from a
    // present one.
    var configs: DataSetConfig? = null
    var dataSetCode: String? = null
    var dataType: String? = null
    var icon: String? = null
    var list: MutableList<LimitChallengeEntity>? = null
    var pageInfo: PageInfo? = null
    var scopeCode: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key that is present with an explicit JSON null fails with a JsonDataException
            // instead of falling back to the default.
            configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs", "configs", reader)
        }

        1 -> {
            dataSetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
        }

        2 -> {
            dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "dataType", reader)
        }

        3 -> {
            icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }

        4 -> {
            list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
        }

        5 -> {
            pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
        }

        6 -> {
            scopeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
        }

        7 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName and then skipValue are
          // both needed before hasNext can move on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Keys absent from the input keep whatever the no-arg constructor set; for example
    // {"dataSetCode":"A","title":"B"} yields subtitle "A" and groupName "B", with every other
    // property left at its default.
    return LimitChallengeCategory().apply {
      this.dataSetConfig = configs ?: this.dataSetConfig
      	this.subtitle = dataSetCode ?: this.subtitle
      	this.iconUrl = dataType ?: this.iconUrl
      	this.bannerUrl = icon ?: this.bannerUrl
      	this.challenges = list ?: this.challenges
      	this.pageInfo = pageInfo ?: this.pageInfo
      	this.description = scopeCode ?: this.description
      	this.groupName = title ?: this.groupName
    }
  }

    override fun toJson(writer: JsonWriter, category: LimitChallengeCategory?) {
    // Writing null is rejected, so callers with nullable values must wrap this adapter with
    // nullSafe().
    if (category == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are always written, in the same order as options, so subtitle goes back out
    // as "dataSetCode" and the key names survive a read–write round trip.
    writer.beginObject()
    writer.name("configs")
    configsAdapter.toJson(writer, category.dataSetConfig)
    writer.name("dataSetCode")
    stringAdapter.toJson(writer, category.subtitle)
    writer.name("dataType")
    stringAdapter.toJson(writer, category.iconUrl)
    writer.name("icon")
    stringAdapter.toJson(writer, category.bannerUrl)
    writer.name("list")
    listAdapter.toJson(writer, category.challenges)
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, category.pageInfo)
    writer.name("scopeCode")
    stringAdapter.toJson(writer, category.description)
    writer.name("title")
    stringAdapter.toJson(writer, category.groupName)
    writer.endObject()
  }

    /**
     * The capacity of 44 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("LimitChallengeCategory").append(')')
  }
}
