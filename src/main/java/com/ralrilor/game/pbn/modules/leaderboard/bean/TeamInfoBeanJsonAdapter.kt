/*
 * Reads and writes TeamInfoBean as a flat JSON object of seven keys through Moshi. fromJson stages
 * each known key in a nullable local, builds a TeamInfoBean, then copies over only the staged
 * values. Omitted keys therefore keep the empty-string and zero defaults declared on the bean.
 * Unknown keys are skipped, and a known key carrying a JSON null raises an error. toJson always
 * emits all seven keys in options order.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamInfoBean>() {
    /**
     * These indices are the branch numbers in fromJson, from icon at 0 through totalCount at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "memberCount", "order", "score", "teamUid", "title", "totalCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * A single Int adapter is reused for memberCount, order, score and totalCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "memberCount")

    override fun fromJson(reader: JsonReader): TeamInfoBean {
        var icon: String? = null
        var memberCount: Int? = null
        var order: Int? = null
        var score: Int? = null
        var teamUid: String? = null
        var title: String? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    // Values such as 2.5, or numbers beyond the Int range, are rejected by the Int
                    // adapter rather than truncated.
                    1 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
                    2 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    3 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                    4 -> teamUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamUid", "teamUid", reader)
                    5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    6 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        val result = TeamInfoBean()
        // Example: {"score":120,"title":"A","extra":1} yields score 120 and title A and skips
        // extra. icon and teamUid stay as empty strings, and the other ints stay at 0.
        result.icon = icon ?: result.icon
        result.memberCount = memberCount ?: result.memberCount
        result.order = order ?: result.order
        result.score = score ?: result.score
        result.teamUid = teamUid ?: result.teamUid
        result.title = title ?: result.title
        result.totalCount = totalCount ?: result.totalCount
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TeamInfoBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("teamUid")
        stringAdapter.toJson(writer, value_.teamUid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 34 is 21 for the prefix, 12 for TeamInfoBean and 1 for the parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("TeamInfoBean").append(')').toString()
    }
}
