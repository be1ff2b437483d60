/*
 * Reads and writes DailyData as a JSON object that holds only date and drawingVo; the alias and
 * formatted properties are never read or written. Missing keys keep the defaults of a fresh
 * DailyData, unknown keys are skipped, and a key whose value is null throws.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyData>() {
    /**
     * Index order here must match the when branches: 0 is date and 1 is drawingVo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "drawingVo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "date")

    /**
     * Parsing of the nested entity is handed to whatever adapter Moshi resolves for
     * ColoringEntity.
     */
    private val drawingVoAdapter: JsonAdapter<ColoringEntity> = moshi.adapter(ColoringEntity::class.java, emptySet(), "drawingVo")

    override fun fromJson(reader: JsonReader): DailyData {
        var date: Long? = null
        var drawingVo: ColoringEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("date", "date", reader)

                1 -> drawingVo = drawingVoAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("drawingVo", "drawingVo", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"date":1000} gives that date with an empty ColoringEntity, while {} gives
        // date 0.
        return DailyData().apply {
            this.date = date ?: this.date
            this.drawingVo = drawingVo ?: this.drawingVo
        }
    }

    override fun toJson(writer: JsonWriter, daily: DailyData?) {
        daily ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date")
        longAdapter.toJson(writer, daily.date)
        writer.name("drawingVo")
        // Writes the entity through the same delegate, so that adapter decides which fields are
        // output.
        drawingVoAdapter.toJson(writer, daily.drawingVo)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").
    append("DailyData").append(')').toString()
}
