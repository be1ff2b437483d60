/*
 * Converts a JSON object with the keys configs, labelTranslate, list, pageToken and
 * unlockByStoneList to and from a ResponseDaily using Moshi. Reading matches each key to its
 * position in options and hands the value to a per-field adapter built once from the Moshi
 * instance. Writing emits all five keys in a fixed order from the matching properties. The JSON
 * names differ from the property names: labelTranslate maps to headers, pageToken to message,
 * unlockByStoneList to labels, and list to dailyDataList.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResponseDailyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseDaily>() {
    /**
     * The order of these names must match the indices in fromJson's when branches; reordering them
     * would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs",
        "labelTranslate",
        "list",
        "pageToken",
        "unlockByStoneList")
    private val configsAdapter: JsonAdapter<DailyConfigs> = moshi.adapter(DailyConfigs::class.java,
        emptySet(), "configs")
    private val labelTranslateAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "labelTranslate")
    private val listAdapter: JsonAdapter<List<DailyData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DailyData::class.java), emptySet(),
            "list")
    private val pageTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pageToken")
    private val unlockByStoneListAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "unlockByStoneList")

    /**
     * A known key holding JSON null throws the exception built by Util.unexpectedNull, which names
     * the field and reader path. A key that is absent leaves its local null, so the object's own
     * default survives.
     */
    override fun fromJson(reader: JsonReader): ResponseDaily {
        var configs: DailyConfigs? = null;
        var labelTranslate: Map<String, String>? = null;
        var list: List<DailyData>? = null;
        var pageToken: String? = null;
        var unlockByStoneList: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs",
                    "configs", reader)
                1 -> labelTranslate = labelTranslateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labelTranslate", "labelTranslate", reader)
                2 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                3 -> pageToken = pageTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageToken", "pageToken", reader)
                4 -> unlockByStoneList = unlockByStoneListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unlockByStoneList", "unlockByStoneList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is discarded as well, so the next loop pass starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property is assigned only when its key appeared; a body with only "list" keeps the
        // constructor defaults for the other four.
        val result = ResponseDaily()
        result.configs = configs ?: result.configs
        result.headers = labelTranslate ?: result.headers
        result.dailyDataList = list ?: result.dailyDataList
        result.message = pageToken ?: result.message
        result.labels = unlockByStoneList ?: result.labels
        return result
    }

    /**
     * A null top-level value is rejected here; callers wanting nulls must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ResponseDaily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        configsAdapter.toJson(writer, value.configs)
        writer.name("labelTranslate")
        labelTranslateAdapter.toJson(writer, value.headers)
        writer.name(
            "list")
        listAdapter.toJson(writer, value.dailyDataList)
        writer.name("pageToken")
        pageTokenAdapter.toJson(writer, value.message)
        writer.name("unlockByStoneList")
        unlockByStoneListAdapter.toJson(writer, value.labels)
        writer.endObject()
    }

    override fun toString(): String {
        // The 35 is only the builder's initial capacity.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("ResponseDaily")
            .append(')').toString()
    }
}
