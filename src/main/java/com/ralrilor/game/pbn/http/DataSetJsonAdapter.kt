/*
 * Moshi adapter for the generic DataSet, built for one concrete item type passed in types. At
 * construction it fetches from Moshi the adapters for configs, pageInfo and the item list, plus
 * one String adapter shared by all five string fields. fromJson collects each known key into a
 * local, throws on a JSON null and skips unknown keys. It then fills a new DataSet in which absent
 * keys keep their defaults. toJson writes all eight keys in alphabetical order.
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class DataSetJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<DataSet<T>>() {
    /**
     * Exactly one type argument, the T of DataSet, is required. For DataSet<Foo>, types is [Foo],
     * and any other count throws IllegalArgumentException.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * selectName returns indexes 0 to 7 in this key order, and the when branches in fromJson rely
     * on it. Reordering the keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs", "dataSetCode",
                    "dataType", "icon", "list", "pageInfo", "scopeCode", "title")

    private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> =
                    moshi.adapter<DataSetConfig>(DataSetConfig::class.java, emptySet(),
                                "configs")

    /**
     * This adapter serves all five String fields, even though it is created under the name
     * dataSetCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
                emptySet(), "dataSetCode")

    /**
     * Builds the parameterized type MutableList<types[0]>, so the items in the list are read and
     * written with whatever adapter Moshi has for T.
     */
    private val listOfTAdapter: JsonAdapter<MutableList<T>> =
                    moshi.adapter<MutableList<T>>(Types.newParameterizedType(MutableList::class.java, types[0]),
                                emptySet(), "list")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter<PageInfo>(PageInfo::class.java,
                emptySet(), "pageInfo")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DataSet").append(')') }

    override fun fromJson(reader: JsonReader): DataSet<T> {
        var configs: DataSetConfig?= null
        var dataSetCode: String?= null
        var dataType: String?= null
        var icon: String?= null
        var list: MutableList<T>?= null
        var pageInfo: PageInfo?= null
        var scopeCode: String?= null
        var title: String?= null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Each known key must hold a non-null value. A JSON null throws the
                // JsonDataException built by Util.unexpectedNull, which names the key and the
                // reader path.
                0 -> configs = this.dataSetConfigAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("configs", "configs", reader)
                1 -> dataSetCode = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                2 -> dataType = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dataType", "dataType", reader)
                3 -> icon = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("icon", "icon", reader)
                4 -> list = this.listOfTAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("list", "list", reader)
                5 -> pageInfo = this.pageInfoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pageInfo", "pageInfo", reader)
                6 -> scopeCode = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("scopeCode", "scopeCode", reader)
                7 -> title = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys seen in the input replace the defaults. For {"title":"A"} the result has title
        // "A", an empty list, and a default PageInfo and DataSetConfig.
        return DataSet<T>().apply {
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

    override fun toJson(writer: JsonWriter, value: DataSet<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        this.dataSetConfigAdapter.toJson(writer, value.configs)
        writer.name("dataSetCode")
        this.stringAdapter.toJson(writer, value.dataSetCode)
        writer.name("dataType")
        this.stringAdapter.toJson(writer, value.dataType)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value.icon)
        writer.name("list")
        this.listOfTAdapter.toJson(writer, value.list)
        writer.name("pageInfo")
        this.pageInfoAdapter.toJson(writer, value.pageInfo)
        writer.name("scopeCode")
        this.stringAdapter.toJson(writer, value.scopeCode)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
