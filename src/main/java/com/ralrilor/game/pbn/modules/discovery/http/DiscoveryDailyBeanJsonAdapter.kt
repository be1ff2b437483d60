/*
 * Converts DiscoveryDailyBean to and from JSON with Moshi, using one delegate adapter per property
 * type. fromJson gathers the six known keys into nullable locals, then builds a bean through the
 * no-argument constructor and copies in each value that arrived. Absent keys keep their
 * initializer defaults, including a fresh DataSetConfig. toJson writes every property back under
 * the same key names, in the options-table order.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.modules.daily.http.DailyData

class DiscoveryDailyBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryDailyBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configs", "dataSetCode", "dataType", "list", "scopeCode", "title")
    /**
     * The adapters for configs and for list elements come from the Moshi instance, so those nested
     * shapes are set by whatever is registered there.
     */
    private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java, emptySet(), "configs")
    /**
     * A single non-null String adapter shared by dataSetCode, dataType, scopeCode and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataSetCode")
    /**
     * Held with the MutableList type of the list property it fills.
     */
    private val listOfDailyDataAdapter: JsonAdapter<MutableList<DailyData>> = moshi.adapter(Types.newParameterizedType(List::class.java, DailyData::class.java), emptySet(), "list")

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, and a key given as JSON null
     * throws JsonDataException naming the field. Example: {"dataType":"daily","list":[]} yields
     * dataType "daily" and an empty list, with empty codes and title and a default configs.
     */
    override fun fromJson(reader: JsonReader): DiscoveryDailyBean {
        reader.beginObject()
        var configs: DataSetConfig? = null
        var dataSetCode: String? = null
        var dataType: String? = null
        var list: MutableList<DailyData>? = null
        var scopeCode: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    configs = dataSetConfigAdapter.fromJson(reader)
                    if (configs == null) {
                        throw Util.unexpectedNull("configs", "configs", reader)
                    }
                }
                1 -> {
                    dataSetCode = stringAdapter.fromJson(reader)
                    if (dataSetCode == null) {
                        throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                    }
                }
                2 -> {
                    dataType = stringAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw Util.unexpectedNull("dataType", "dataType", reader)
                    }
                }
                3 -> {
                    list = listOfDailyDataAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                }
                4 -> {
                    scopeCode = stringAdapter.fromJson(reader)
                    if (scopeCode == null) {
                        throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
                    }
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The bean is constructed first and then overwritten. Each elvis keeps the initializer
        // value only when the key never appeared, because a present null has already thrown.
        val result = DiscoveryDailyBean()
        result.configs = configs ?: result.configs
        result.dataSetCode = dataSetCode ?: result.dataSetCode
        result.dataType = dataType ?: result.dataType
        result.list = list ?: result.list
        result.scopeCode = scopeCode ?: result.scopeCode
        result.title = title ?: result.title
        return result
    }

    /**
     * Null input is refused with NullPointerException; wrapping with nullSafe() lets callers write
     * JSON null instead. Every property is written, even when it still holds its empty default.
     */
    override fun toJson(writer: JsonWriter, type: DiscoveryDailyBean?) {
        if (type == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        dataSetConfigAdapter.toJson(writer, type.configs)
        writer.name("dataSetCode")
        stringAdapter.toJson(writer, type.dataSetCode)
        writer.name("dataType")
        stringAdapter.toJson(writer, type.dataType)
        writer.name("list")
        listOfDailyDataAdapter.toJson(writer, type.list)
        writer.name("scopeCode")
        stringAdapter.toJson(writer, type.scopeCode)
        writer.name("title")
        stringAdapter.toJson(writer, type.title)
        writer.endObject()
    }

    /**
     * 40 is 21 for "GeneratedJsonAdapter(", 18 for "DiscoveryDailyBean" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("DiscoveryDailyBean").append(')').toString()
}
