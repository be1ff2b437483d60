/*
 * Reads and writes DiscoveryCategory JSON objects with Moshi. Reading collects the four known keys
 * into locals and skips any others. It then creates the object with its no-argument constructor
 * and overwrites only the properties whose key appeared, so missing keys leave the class's empty
 * defaults. Writing emits all four keys in the same order.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.DiscoveryData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscoveryCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("componentCode", "dataSets", "title", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "componentCode")
    /**
     * The adapter for DiscoveryData elements comes from the Moshi instance passed in, so how
     * concrete entries are built is decided there.
     */
    private val listOfDataSetAdapter: JsonAdapter<List<DiscoveryData>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscoveryData::class.java), emptySet(), "dataSets")

    /**
     * A key present with JSON null throws instead of falling back to the default. With duplicate
     * keys, the last value wins. Example: {"title":"A","x":1} yields title "A", skips x, and
     * leaves componentCode, type and dataSets empty.
     */
    override fun fromJson(reader: JsonReader): DiscoveryCategory {
        reader.beginObject()
        var componentCode: String? = null
        var dataSets: List<DiscoveryData>? = null
        var title: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    componentCode = stringAdapter.fromJson(reader)
                    if (componentCode == null) {
                        throw Util.unexpectedNull("componentCode", "componentCode", reader)
                    }
                }
                1 -> {
                    dataSets = listOfDataSetAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        val result = DiscoveryCategory()
        // A null local here can only mean the key was absent, because a present null has already
        // thrown, so the elvis keeps the initializer value.
        result.componentCode = componentCode ?: result.componentCode
        result.dataSets = dataSets ?: result.dataSets
        result.title = title ?: result.title
        result.type = type ?: result.type
        return result
    }

    /**
     * The parameter named type is the category itself, and its own type property is written last.
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, type: DiscoveryCategory?) {
        if (type == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentCode")
        stringAdapter.toJson(writer, type.componentCode)
        writer.name("dataSets")
        listOfDataSetAdapter.toJson(writer, type.dataSets)
        writer.name("title")
        stringAdapter.toJson(writer, type.title)
        writer.name("type")
        stringAdapter.toJson(writer, type.type)
        writer.endObject()
    }

    /**
     * 39 is 21 for the prefix, 17 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("DiscoveryCategory").append(')').toString()
}
