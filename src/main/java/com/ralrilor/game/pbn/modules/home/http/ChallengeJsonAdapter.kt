/*
 * Maps Challenge to and from a JSON object through Moshi. Reading looks up each key's index in a
 * fixed option table and decodes the four known values into nullable locals. Other keys are
 * skipped, and a new Challenge receives only the values that were present, so defaults survive for
 * the rest. Writing always produces all four keys in the same order. The delegate String and list
 * adapters are obtained from Moshi a single time, when the adapter is built.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ChallengeBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {
    /**
     * The position of each name here is the number selectName returns, matching branches 0 to 3
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("componentCode", "dataSets", "title", "type")
    /**
     * Reused for all three String properties; no qualifier annotations are applied.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "componentCode"
    )
    /**
     * The parameterized type List<DataSet<ChallengeBean>> is constructed by hand since erased
     * generics cannot be read from a class literal; MutableList::class.java is java.util.List.
     */
    private val dataSetsAdapter: JsonAdapter<List<DataSet<ChallengeBean>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(DataSet::class.java, ChallengeBean::class.java)
            ), emptySet(), "dataSets"
        )

    override fun fromJson(reader: JsonReader): Challenge {
        var componentcodeValue: String? = null
        var datasetsValue: List<DataSet<ChallengeBean>>? = null
        var titleValue: String? = null
        var typeValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws through Util.unexpectedNull, because none
                // of the properties accept null.
                0 ->
                    componentcodeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "componentCode", "componentCode", reader
                    )

                1 ->
                    datasetsValue = dataSetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataSets", "dataSets", reader
                    )

                2 ->
                    titleValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )

                3 ->
                    typeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Challenge().apply {
            // Only keys seen in the input overwrite defaults: {"componentCode":"c1"} leaves title
            // and type as "" and dataSets empty. A duplicated key keeps whichever value came last.
            this.componentCode = componentcodeValue ?: this.componentCode
            this.dataSets = datasetsValue ?: this.dataSets
            this.title = titleValue ?: this.title
            this.type = typeValue ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: Challenge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Empty values are written too, so the four keys are always present in the output.
        writer.beginObject()
        writer.name("componentCode")
        stringAdapter.toJson(writer, value.componentCode)
        writer.name("dataSets")
        dataSetsAdapter.toJson(writer, value.dataSets)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 matches the length of "GeneratedJsonAdapter(Challenge)" exactly.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Challenge").append(')')
        }
    }
}
