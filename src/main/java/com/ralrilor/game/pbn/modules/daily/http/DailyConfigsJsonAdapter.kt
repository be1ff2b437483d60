/*
 * Reads and writes DailyConfigs as a JSON object with the single key display, and skips any other
 * key.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DailyConfigsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyConfigs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("display")

    /**
     * Typed as nullable because display is nullable, and no null check follows the read, unlike
     * the other adapters here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "display")

    override fun fromJson(reader: JsonReader): DailyConfigs {
        var display: String? = null
        // Records whether the key appeared, because display itself may end up null, so null cannot
        // stand for a missing key.
        var displaySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    display = stringAdapter.fromJson(reader)
                    displaySet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key keeps the default empty string, while a present key replaces it with
        // whatever the adapter returned, null included; {"display":"mix"} makes isMix true.
        return DailyConfigs().apply {
            if (displaySet) this.display = display
        }
    }

    override fun toJson(writer: JsonWriter, daily: DailyConfigs?) {
        daily ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("display")
        stringAdapter.toJson(writer, daily.display)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").
    append("DailyConfigs").append(')').toString()
}
