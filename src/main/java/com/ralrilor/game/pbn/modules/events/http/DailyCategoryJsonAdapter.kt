/*
 * Converts DailyCategory to and from JSON, using a shared String adapter for the three text keys
 * and a List<Category> adapter for dataSets. fromJson fills nullable locals while scanning the
 * object and skips unknown keys. It then applies only the keys that were present to a new
 * DailyCategory. toJson writes all four keys in fixed order. How each Category element is read
 * depends on whatever adapter Moshi holds for the Category type.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DailyCategory>() {
    /**
     * Must stay in the same order as the when branches below, which switch on the index that
     * selectName returns.
     */
    private val options = JsonReader.Options.of(
        "componentCode",
        "dataSets",
        "title",
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "componentCode"
    )

    /**
     * Elements are declared as Category, so Moshi must be able to build an adapter for that type.
     */
    private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Category::class.java
        ), emptySet(), "dataSets"
    )

    override fun fromJson(reader: JsonReader): DailyCategory {
        reader.beginObject()
        var componentCode: String? = null
        var dataSets: List<Category>? = null
        var title: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    componentCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "componentCode",
                            "componentCode",
                            reader
                        )
                }
                1 -> {
                    // A null JSON value for dataSets throws; omitting the key gives an empty list.
                    dataSets = listOfCategoryAdapter.fromJson(reader)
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
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyCategory().apply {
            // Example: {"type":"daily","dataSets":[]} sets type and an empty list, while
            // componentCode and title stay empty strings.
            this.componentCode = componentCode ?: this.componentCode
            this.dataSets = dataSets ?: this.dataSets
            this.title = title ?: this.title
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, `value`: DailyCategory?) {
        if (`value` == null) {
            // Null input is rejected; callers that need JSON null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentCode")
        stringAdapter.toJson(writer, value.componentCode)
        writer.name("dataSets")
        listOfCategoryAdapter.toJson(writer, value.dataSets)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DailyCategory)"
    }
}
