/*
 * Converts PlayerInfoBean to and from a flat JSON object with ten fixed keys, using Moshi.
 * fromJson collects each recognised key into a nullable local. It then builds a fresh
 * PlayerInfoBean with its no-argument constructor and overwrites only the properties whose keys
 * appeared, so absent keys keep the constructor's values. toJson writes all ten keys in the same
 * order as the options table. Between calls the adapter keeps only the options table and the two
 * delegate adapters built once in the constructor.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerInfoBean>() {
    /**
     * Order matters here: selectName returns the index of the matched key in this list, and the
     * when branches in fromJson rely on those exact indices. Inserting a key means renumbering
     * every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "icon", "isPrerogative", "level", "nickName", "order", "stars", "teamTitle", "teamUid", "userUid")

    /**
     * One String adapter and one Int adapter are shared by every property of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isPrerogative")

    override fun fromJson(reader: JsonReader): PlayerInfoBean {
        var avatar: String? = null
        var icon: String? = null
        var isPrerogative: Int? = null
        var level: Int? = null
        var nickName: String? = null
        var order: Int? = null
        var stars: Int? = null
        var teamTitle: String? = null
        var teamUid: String? = null
        var userUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    // A key present with a JSON null throws through Util.unexpectedNull instead of
                    // falling back to the default. A repeated key overwrites the earlier value, so
                    // the last one wins.
                    0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    1 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    2 -> isPrerogative = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrerogative", "isPrerogative", reader)
                    3 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                    4 -> nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName", "nickName", reader)
                    5 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                    6 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
                    7 -> teamTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamTitle", "teamTitle", reader)
                    8 -> teamUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamUid", "teamUid", reader)
                    9 -> userUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUid", "userUid", reader)
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        val result = PlayerInfoBean()
        // The Elvis keeps the constructor value when the key was absent. For example, {"level":3}
        // sets level to 3 and leaves the other nine as PlayerInfoBean() initialises them.
        result.avatar = avatar ?: result.avatar
        result.icon = icon ?: result.icon
        result.isPrerogative = isPrerogative ?: result.isPrerogative
        result.level = level ?: result.level
        result.nickName = nickName ?: result.nickName
        result.order = order ?: result.order
        result.stars = stars ?: result.stars
        result.teamTitle = teamTitle ?: result.teamTitle
        result.teamUid = teamUid ?: result.teamUid
        result.userUid = userUid ?: result.userUid
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PlayerInfoBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("isPrerogative")
        intAdapter.toJson(writer, value_.isPrerogative)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.name("teamTitle")
        stringAdapter.toJson(writer, value_.teamTitle)
        writer.name("teamUid")
        stringAdapter.toJson(writer, value_.teamUid)
        writer.name("userUid")
        stringAdapter.toJson(writer, value_.userUid)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 is the exact result length: 21 characters for the prefix, 14 for the
        // class name and 1 for the closing parenthesis.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("PlayerInfoBean").append(')').toString()
    }
}
