/*
 * Reads and writes MyRankInfo as a flat JSON object of eight keys with Moshi. The options table
 * lists the keys alphabetically, and the index that selectName returns chooses the when branch.
 * Branch numbers must therefore follow that list's order. Three delegate adapters for String, Int
 * and Long parse the values, and each is shared by every field of its type. Parsed values wait in
 * nullable locals and are then copied onto a fresh MyRankInfo. toJson writes all eight keys in the
 * same alphabetical order.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * MyRankInfoJsonAdapter Adapter for [MyRankInfo]
 *
 */
internal class MyRankInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MyRankInfo>() {

    /**
     * Each name's index is its position in this list, so "avatar" is 0, "order" is 4 and "userUid"
     * is 7. Inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "isAccepted",
        "isExternalReward",
        "nickName",
        "order",
        "rewardStoneCount",
        "usedTime",
        "userUid"
    )
    /**
     * This one adapter also parses nickName and userUid, even though it is requested with the
     * "avatar" label.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatar")
    /**
     * Shared by isAccepted, isExternalReward, order and rewardStoneCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isAccepted")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "usedTime")
    /**
     * The reader must be positioned at an object. Keys may arrive in any order, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MyRankInfo {
        reader.beginObject()
        // A null local means the key has not been seen yet. Explicit JSON nulls never get this far
        // because each branch throws on them.
        var avatar: String? = null
        var isAccepted: Int? = null
        var isExternalReward: Int? = null
        var nickName: String? = null
        var order: Int? = null
        var rewardStoneCount: Int? = null
        var usedTime: Long? = null
        var userUid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped whole, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader)
                    // An explicit null is rejected rather than turned into "". {"avatar":null}
                    // fails, while leaving avatar out is accepted.
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                }
                1 -> {
                    isAccepted = intAdapter.fromJson(reader)
                    if (isAccepted == null) {
                        throw Util.unexpectedNull("isAccepted", "isAccepted", reader)
                    }
                }
                2 -> {
                    isExternalReward = intAdapter.fromJson(reader)
                    if (isExternalReward == null) {
                        throw Util.unexpectedNull("isExternalReward", "isExternalReward", reader)
                    }
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nickName", reader)
                    }
                }
                4 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                5 -> {
                    rewardStoneCount = intAdapter.fromJson(reader)
                    if (rewardStoneCount == null) {
                        throw Util.unexpectedNull("rewardStoneCount", "rewardStoneCount", reader)
                    }
                }
                6 -> {
                    usedTime = longAdapter.fromJson(reader)
                    if (usedTime == null) {
                        throw Util.unexpectedNull("usedTime", "usedTime", reader)
                    }
                }
                7 -> {
                    userUid = stringAdapter.fromJson(reader)
                    if (userUid == null) {
                        throw Util.unexpectedNull("userUid", "userUid", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys fall back to the class defaults. {"userUid":"u1","order":3} yields avatar
        // "", usedTime 0 and isAccepted 0, and that result passes isValid.
        return MyRankInfo().apply {
            this.avatar = avatar ?: this.avatar
            this.isAccepted = isAccepted ?: this.isAccepted
            this.isExternalReward = isExternalReward ?: this.isExternalReward
            this.nickName = nickName ?: this.nickName
            this.order = order ?: this.order
            this.rewardStoneCount = rewardStoneCount ?: this.rewardStoneCount
            this.usedTime = usedTime ?: this.usedTime
            this.userUid = userUid ?: this.userUid
        }
    }

    override fun toJson(writer: JsonWriter, info: MyRankInfo?) {
        // A null info throws a NullPointerException. Nullable values need the nullSafe wrapper.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including default values, so the output never omits a
        // field.
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, info.avatar)
        writer.name("isAccepted")
        intAdapter.toJson(writer, info.isAccepted)
        writer.name("isExternalReward")
        intAdapter.toJson(writer, info.isExternalReward)
        writer.name("nickName")
        stringAdapter.toJson(writer, info.nickName)
        writer.name("order")
        intAdapter.toJson(writer, info.order)
        writer.name("rewardStoneCount")
        intAdapter.toJson(writer, info.rewardStoneCount)
        writer.name("usedTime")
        longAdapter.toJson(writer, info.usedTime)
        writer.name("userUid")
        stringAdapter.toJson(writer, info.userUid)
        writer.endObject()
    }

   override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MyRankInfo").append(')')
    }
}
