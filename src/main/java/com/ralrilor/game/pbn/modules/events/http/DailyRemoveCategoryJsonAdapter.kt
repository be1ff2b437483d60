/*
 * Converts a DailyRemoveCategory, which holds data-set configs, text codes, a page info and a list
 * of DailyRemoveCategoryEntity items, to and from a JSON object with eight known keys. Adapters
 * for each value type come from the Moshi instance at construction. fromJson matches keys by their
 * index in the options table, rejects explicit nulls, skips unknown keys, and overwrites a default
 * only when its key appeared. toJson writes all eight keys in alphabetical order, and the nested
 * list is handled by the adapter Moshi resolves for the entity type.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo

/**
 * Moshi adapter for [DailyRemoveCategory].
 */
class DailyRemoveCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyRemoveCategory>() {

    /**
     * Branch numbers in fromJson are positions in this list, so adding or reordering a key means
     * renumbering those branches too.
     */
    private val options: Options = Options.of(
        "configs", "dataSetCode", "dataType", "icon", "list", "pageInfo", "scopeCode", "title"
    )

    private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java,
        emptySet(), "configs")

    /**
     * This single string adapter handles dataSetCode, dataType, icon, scopeCode and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "dataSetCode")

    /**
     * The type token describes a List of DailyRemoveCategoryEntity, so every array element is
     * decoded and encoded by whichever adapter Moshi supplies for that entity type.
     */
    private val listAdapter: JsonAdapter<MutableList<DailyRemoveCategoryEntity>> =
        moshi.adapter<MutableList<DailyRemoveCategoryEntity>>(Types.newParameterizedType(List::class.java,
                DailyRemoveCategoryEntity::class.java), emptySet(), "list")
    private val pageInfoAdapter: JsonAdapter<PageInfo>
            = moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")


    /**
     * Locals stay null until their key is read; a key given as JSON null throws through
     * Util.unexpectedNull, while a missing key is simply left null here.
     */
    override fun fromJson(reader: JsonReader): DailyRemoveCategory {
        var configs: DataSetConfig? = null
        var dataSetCode: String? = null
        var dataType: String? = null
        var icon: String? = null
        var list: MutableList<DailyRemoveCategoryEntity>? = null
        var pageInfo: PageInfo? = null
        var scopeCode: String? = null
        var title: String? = null

        reader.beginObject()
        // Keys may arrive in any order; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> configs = dataSetConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configs", "configs", reader)
                1 -> dataSetCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                2 -> dataType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataType", "dataType", reader)
                3 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                4 -> list = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                5 -> pageInfo = pageInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                6 -> scopeCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
                7 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // An unknown key has its name and its entire value skipped, so unexpected
                    // fields never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Each property takes the parsed value if there is one, otherwise its constructor default.
        // Example: JSON with only title and list leaves configs, pageInfo and the four other
        // strings at their defaults.
        return DailyRemoveCategory().apply {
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

    /**
     * A null category throws instead of writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, category: DailyRemoveCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("configs")
        dataSetConfigAdapter.toJson(writer, category.configs)

        writer.name("dataSetCode")
        stringAdapter.toJson(writer, category.dataSetCode)

        writer.name("dataType")
        stringAdapter.toJson(writer, category.dataType)

        writer.name("icon")
        stringAdapter.toJson(writer, category.icon)

        writer.name("list")
        listAdapter.toJson(writer, category.list)

        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, category.pageInfo)

        writer.name("scopeCode")
        stringAdapter.toJson(writer, category.scopeCode)

        writer.name("title")
        stringAdapter.toJson(writer, category.title)

        writer.endObject()
    }

    /**
     * 41 is exactly the length of GeneratedJsonAdapter(DailyRemoveCategory).
     */
    override fun toString(): String {
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("DailyRemoveCategory").append(')')
            .toString()
    }

}
