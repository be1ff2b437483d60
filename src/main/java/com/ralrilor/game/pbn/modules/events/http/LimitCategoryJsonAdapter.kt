/*
 * Converts LimitCategory to and from a JSON object with the keys componentCode, dataSets, title
 * and type. Each key is optional, but a JSON null for any of them throws, so every property of the
 * result is either a decoded value or the class default. toJson writes all four keys in a fixed
 * order and refuses a null category.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.CategoryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LimitCategoryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LimitCategory>() {
    /**
     * selectName returns a name's index in this list: componentCode 0, dataSets 1, title 2, type
     * 3. The when branches in fromJson use these same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("componentCode", "dataSets",
            "title", "type")

    /**
     * One String adapter reads and writes componentCode, title and type; only the name reported on
     * a null differs.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "componentCode")

    /**
     * dataSets is decoded as a java.util.List of CategoryItem, using whatever adapter Moshi
     * supplies for CategoryItem elements.
     */
    private val dataSetsAdapter: JsonAdapter<List<CategoryItem>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, CategoryItem::class.java),
                    emptySet(), "dataSets")

    /**
     * A worked case: {"title":"t","extra":1} gives title "t", skips extra, and leaves
     * componentCode, type and dataSets at "", "" and an empty list. {"type":null} throws instead.
     * When a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): LimitCategory {
        var componentCode: String? = null
        var dataSets: List<CategoryItem>? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    componentCode = stringAdapter.fromJson(reader)
                    if (componentCode == null) {
                        throw Util.unexpectedNull("componentCode", "componentCode", reader)
                    }
                }
                1 -> {
                    dataSets = dataSetsAdapter.fromJson(reader)
                    if (dataSets == null) {
                        throw Util.unexpectedNull("dataSets", "dataSets", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = LimitCategory()
        result.componentCode = componentCode ?: result.componentCode
        result.dataSets = dataSets ?: result.dataSets
        result.title = title ?: result.title
        result.type = type ?: result.type
        return result
    }

    /**
     * Writes the current values of all four properties, including empty defaults, so the output
     * always has every key.
     */
    override fun toJson(writer: JsonWriter, limitCategory: LimitCategory?) {
        if (limitCategory == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentCode")
        stringAdapter.toJson(writer, limitCategory.componentCode)
        writer.name("dataSets")
        dataSetsAdapter.toJson(writer, limitCategory.dataSets)
        writer.name("title")
        stringAdapter.toJson(writer, limitCategory.title)
        writer.name("type")
        stringAdapter.toJson(writer, limitCategory.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 characters for "GeneratedJsonAdapter(", 13 for "LimitCategory" and 1 for ")" give the
        // capacity of 35.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("LimitCategory").append(')')
        }
    }
}
