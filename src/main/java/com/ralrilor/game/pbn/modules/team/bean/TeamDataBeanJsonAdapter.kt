/*
 * Serializes TeamDataBean to and from a six-key JSON object with one String adapter and one Int
 * adapter. fromJson gathers recognized values into nullable locals and discards unknown keys. It
 * then copies only the values it saw onto a fresh TeamDataBean, so its defaults, including the
 * nonzero default of type, survive for missing keys. A null for any recognized key fails the read.
 * toJson writes every key in the alphabetical order of options rather than the bean's declaration
 * order.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamDataBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDataBean>() {
    /**
     * Branch numbers 0 to 5 in fromJson follow this list's order, not the field order in
     * TeamDataBean.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "icon", "levelCondition", "title", "type", "userFinishedLevelCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by levelCondition, type and userFinishedLevelCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "levelCondition")

    override fun toString(): String = "GeneratedJsonAdapter(TeamDataBean)"

    override fun fromJson(reader: JsonReader): TeamDataBean {
        reader.beginObject()
        var description: String? = null
        var icon: String? = null
        var levelCondition: Int? = null
        var title: String? = null
        var type: Int? = null
        var userFinishedLevelCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 -> levelCondition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelCondition", "levelCondition", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> userFinishedLevelCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userFinishedLevelCount", "userFinishedLevelCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamDataBean().apply {
            this.description = description ?: this.description
            this.icon = icon ?: this.icon
            this.levelCondition = levelCondition ?: this.levelCondition
            this.title = title ?: this.title
            // For example, {"title":"A"} sets title to A and leaves type at the bean's default of
            // 1 and levelCondition at 0.
            this.type = type ?: this.type
            this.userFinishedLevelCount = userFinishedLevelCount ?: this.userFinishedLevelCount
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamDataBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // String fields are written as stored, so the bean's empty-string defaults come out as
        // empty strings rather than being left out.
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("levelCondition")
        intAdapter.toJson(writer, value_.levelCondition)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("userFinishedLevelCount")
        intAdapter.toJson(writer, value_.userFinishedLevelCount)
        writer.endObject()
    }
}
