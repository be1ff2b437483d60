/*
 * Converts an EventCategory to and from a JSON object with the keys componentCode, dataSets, title
 * and type. The three string keys share one adapter, and dataSets uses an adapter built for the
 * nested generic type. fromJson reads keys in any order, throws on an explicit null, skips unknown
 * keys, and then fills in only the properties whose keys appeared. toJson writes all four keys in
 * alphabetical order.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSet

/**
 * Moshi adapter for [EventCategory].
 */
class EventCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventCategory>() {

    /**
     * The indexes 0 to 3 used in fromJson come from this order.
     */
    private val options: Options = Options.of("componentCode", "dataSets", "title", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "componentCode")

    /**
     * The nested type tokens spell out List<DataSet<EventEntity<String>>>, so Moshi can find
     * adapters down to the String items inside each entity.
     */
    private val dataSetsAdapter: JsonAdapter<List<DataSet<EventEntity<String>>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                DataSet::class.java,
                Types.newParameterizedType(
                    EventEntity::class.java,
                    String::class.java
                )
            )
        ),
        emptySet(),
        "dataSets"
    )

    /**
     * A key present with JSON null throws, while a missing key leaves its local null so the
     * default survives below.
     */
    override fun fromJson(reader: JsonReader): EventCategory {
        var componentCode: String? = null
        var dataSets: List<DataSet<EventEntity<String>>>? = null
        var title: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> componentCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("componentCode", "componentCode", reader)
                1 -> dataSets = dataSetsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataSets", "dataSets", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // An unknown key is skipped together with its full value, so the next
                    // iteration starts on a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Example: {"title":"T"} yields title T while componentCode, type and dataSets keep their
        // empty defaults.
        return EventCategory().apply {
            this.componentCode = componentCode ?: this.componentCode
            this.dataSets = dataSets ?: this.dataSets
            this.title = title ?: this.title
            this.type = type ?: this.type
        }
    }

    /**
     * A null value throws instead of writing JSON null, and nullSafe() is needed for that case.
     */
    override fun toJson(writer: JsonWriter, adsConfig: EventCategory?) {
        if (adsConfig == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("componentCode")
        stringAdapter.toJson(writer, adsConfig.componentCode)

        writer.name("dataSets")
        dataSetsAdapter.toJson(writer, adsConfig.dataSets)

        writer.name("title")
        stringAdapter.toJson(writer, adsConfig.title)

        writer.name("type")
        stringAdapter.toJson(writer, adsConfig.type)

        writer.endObject()
    }

    /**
     * 35 is exactly the length of GeneratedJsonAdapter(EventCategory).
     */
    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("EventCategory").append(')')
            .toString()
    }

}
