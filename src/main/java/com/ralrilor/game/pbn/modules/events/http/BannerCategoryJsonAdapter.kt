/*
 * Turns BannerCategory objects into JSON and back through Moshi's streaming reader and writer.
 * fromJson collects each known key into a nullable local and skips unknown keys. It then copies
 * only the keys that appeared onto a fresh BannerCategory, so absent ones keep their empty
 * defaults. toJson always writes all four keys in a fixed order. The data sets go through a Moshi
 * adapter for List<DataSet<BannerInfo>>, which is how the nested banner objects get read.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.ralrilor.game.pbn.http.DataSet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BannerCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BannerCategory>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns the position
     * of the matched name, or -1 for any other name.
     */
    private val options = JsonReader.Options.of(
        "componentCode",
        "dataSets",
        "title",
        "type"
    )

    /**
     * One String adapter serves componentCode, title and type alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "componentCode"
    )

    private val listOfDataSetOfBannerInfoAdapter: JsonAdapter<List<DataSet<BannerInfo>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(DataSet::class.java, BannerInfo::class.java)
            ), emptySet(), "dataSets"
        )

    override fun fromJson(reader: JsonReader): BannerCategory {
        reader.beginObject()
        var componentCode: String? = null
        var dataSets: List<DataSet<BannerInfo>>? = null
        var title: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the key, while a
                    // missing key just leaves the default; if a key repeats, the last value wins.
                    componentCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "componentCode",
                            "componentCode",
                            reader
                        )
                }
                1 -> {
                    dataSets = listOfDataSetOfBannerInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataSets", "dataSets", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, nested or not, so the
                    // reader stays in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerCategory().apply {
            // Example: {"title":"Hot"} gives title Hot, with componentCode and type left empty and
            // dataSets an empty list.
            this.componentCode = componentCode ?: this.componentCode
            this.dataSets = dataSets ?: this.dataSets
            this.title = title ?: this.title
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerCategory?) {
        if (value == null) {
            // A null top-level value is refused; nullSafe() gives a wrapper that writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentCode")
        stringAdapter.toJson(writer, value.componentCode)
        writer.name("dataSets")
        listOfDataSetOfBannerInfoAdapter.toJson(writer, value.dataSets)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerCategory)"
    }
}
