/*
 * Converts LimitChallengeEntity to and from a JSON object with eight keys whose names match the
 * entity's properties. fromJson collects the recognised keys into nullable locals, skips unknown
 * keys, and then overlays the values it found onto a default-constructed entity. toJson writes
 * every property unconditionally. The string, long and int adapters are resolved once from the
 * Moshi instance and reused for every call.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LimitChallengeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LimitChallengeEntity>() {

    /**
     * The index of each name is the branch number used in fromJson, so adding or reordering keys
     * means changing both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "drawingDoneFile", "endTime", "firstTimeReward", "name", "rankFirstReward", "status", "uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerUrl")

    /**
     * Long and Int are requested as primitive class objects, and a present JSON null is turned
     * into an error by the checks in fromJson rather than by these adapters.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "firstTimeReward")

    override fun fromJson(reader: JsonReader): LimitChallengeEntity {
        // Nullable locals track which keys were actually present in this object.
        var bannerUrl: String? = null
        var drawingDoneFile: String? = null
        var endTime: Long? = null
        var firstTimeReward: Int? = null
        var name: String? = null
        var rankFirstReward: Int? = null
        var status: Int? = null
        var uid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch throws a JsonDataException naming the key when its value is an
                // explicit null, so null never replaces a default.
                0 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                1 -> drawingDoneFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingDoneFile", "drawingDoneFile", reader)
                2 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                3 -> firstTimeReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimeReward", "firstTimeReward", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> rankFirstReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankFirstReward", "rankFirstReward", reader)
                6 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so the reader stays positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys keep the entity defaults; for example {"name":"x"} gives endTime 0, so
        // isExpired is true, and status 1, so isFinished is false.
        return LimitChallengeEntity().apply {
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.drawingDoneFile = drawingDoneFile ?: this.drawingDoneFile
            this.endTime = endTime ?: this.endTime
            this.firstTimeReward = firstTimeReward ?: this.firstTimeReward
            this.name = name ?: this.name
            this.rankFirstReward = rankFirstReward ?: this.rankFirstReward
            this.status = status ?: this.status
            this.uid = uid ?: this.uid
        }
    }

    override fun toJson(writer: JsonWriter, entity: LimitChallengeEntity?) {
        // A null entity fails immediately, before anything is written to the writer.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are emitted even when a value is still at its default, e.g. an empty uid
        // is written as "".
        writer.beginObject()
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, entity.bannerUrl)
        writer.name("drawingDoneFile")
        stringAdapter.toJson(writer, entity.drawingDoneFile)
        writer.name("endTime")
        longAdapter.toJson(writer, entity.endTime)
        writer.name("firstTimeReward")
        intAdapter.toJson(writer, entity.firstTimeReward)
        writer.name("name")
        stringAdapter.toJson(writer, entity.name)
        writer.name("rankFirstReward")
        intAdapter.toJson(writer, entity.rankFirstReward)
        writer.name("status")
        intAdapter.toJson(writer, entity.status)
        writer.name("uid")
        stringAdapter.toJson(writer, entity.uid)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals the length of the text built here.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LimitChallengeEntity").append(')')
    }
}
