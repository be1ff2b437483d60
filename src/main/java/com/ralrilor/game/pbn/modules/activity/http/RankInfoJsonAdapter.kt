/*
 * Converts RankInfo to and from a five-key JSON object with Moshi. fromJson matches each key
 * against options, and the key's alphabetical position is the when branch number. It parses the
 * value with the String, Int or Long delegate and holds it in a nullable local. After the object
 * closes, the values that were found overwrite the defaults of a new RankInfo. toJson always emits
 * all five keys in that same order.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RankInfoJsonAdapter Adapter for [RankInfo]
 *
 */
internal class RankInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RankInfo>() {

    /**
     * The positions here are the branch numbers below. For example, "usedTime" is 3 and "userUid"
     * is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "nickName",
        "order",
        "usedTime",
        "userUid"
    )
    /**
     * Also used for nickName and userUid, despite the "avatar" label.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatar")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "order")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "usedTime")

    override fun fromJson(reader: JsonReader): RankInfo {
        reader.beginObject()
        var avatar: String? = null
        var nickName: String? = null
        var order: Int? = null
        var usedTime: Long? = null
        var userUid: String? = null
        while (reader.hasNext()) {
            // An unknown key returns -1. Its name and value are both skipped, so extra fields are
            // tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails, while a missing key is
                    // allowed and keeps its default.
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nickName", reader)
                    }
                }
                2 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                3 -> {
                    usedTime = longAdapter.fromJson(reader)
                    if (usedTime == null) {
                        throw Util.unexpectedNull("usedTime", "usedTime", reader)
                    }
                }
                4 -> {
                    userUid = stringAdapter.fromJson(reader)
                    if (userUid == null) {
                        throw Util.unexpectedNull("userUid", "userUid", reader)
                    }
                }
            }
        }
        reader.endObject()
        // {"order":2,"extra":1} yields a RankInfo with order 2 and every other field at its
        // default.
        return RankInfo().apply {
            this.avatar = avatar ?: this.avatar
            this.nickName = nickName ?: this.nickName
            this.order = order ?: this.order
            this.usedTime = usedTime ?: this.usedTime
            this.userUid = userUid ?: this.userUid
        }
    }

    override fun toJson(writer: JsonWriter, info: RankInfo?) {
        // Writing a null RankInfo throws unless the adapter is wrapped with nullSafe.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it still holds its default.
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, info.avatar)
        writer.name("nickName")
        stringAdapter.toJson(writer, info.nickName)
        writer.name("order")
        intAdapter.toJson(writer, info.order)
        writer.name("usedTime")
        longAdapter.toJson(writer, info.usedTime)
        writer.name("userUid")
        stringAdapter.toJson(writer, info.userUid)
        writer.endObject()
    }

    /**
     * The label only names the adapter in logs and debugging output.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RankInfo").append(')')
    }
}
