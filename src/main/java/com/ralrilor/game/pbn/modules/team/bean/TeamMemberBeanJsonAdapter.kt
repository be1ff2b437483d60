/*
 * Converts TeamMemberBean to and from a JSON object with Moshi, mapping the key nickName to the
 * property nickname and userUid to uid, and carrying isOwner as an Int. fromJson matches each key
 * against options by position and reads its value through one of three shared delegate adapters
 * into a local variable. It then copies only the keys that were present onto a fresh
 * TeamMemberBean, so missing keys keep that bean's defaults. toJson writes every property back
 * through the same delegates.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class TeamMemberBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamMemberBean>() {

    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 7 in
     * fromJson must stay in this exact order; moving a name here without moving its branch sends
     * values into the wrong property.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "isMe",
        "isOwner",
        "isPrerogative",
        "level",
        "nickName",
        "userUid",
        "rank"
    )

    /**
     * A single String delegate is shared by avatar, nickName and userUid.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "avatar"
    )

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMe")
    /**
     * isOwner, isPrerogative, level and rank are all read and written as Int through this adapter.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isOwner")

    /**
     * Each recognised key sets its local variable, and a repeated key overwrites the earlier
     * value. An explicit JSON null for any known key throws the JsonDataException from
     * unexpectedNull rather than falling back to the default, while a key that is absent just
     * leaves its local null.
     */
    override fun fromJson(reader: JsonReader): TeamMemberBean {
        var avatar: String? = null
        var isMe: Boolean? = null
        var isOwner: Int? = null
        var isPrerogative: Int? = null
        var level: Int? = null
        var nickName: String? = null
        var userUid: String? = null
        var rank: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatar = stringAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull(
                        "avatar",
                        "avatar",
                        reader
                    )
                }
                1 -> {
                    isMe = booleanAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("isMe", "isMe", reader)
                }
                2 -> {
                    isOwner = intAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("isOwner", "isOwner", reader)
                }
                3 -> {
                    isPrerogative =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isPrerogative",
                            "isPrerogative",
                            reader
                        )
                }
                4 -> {
                    level = intAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("level", "level", reader)
                }
                5 -> {
                    nickName = stringAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("nickName", "nickName", reader)
                }
                6 -> {
                    userUid = stringAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull("userUid", "userUid", reader)
                }
                7 -> {
                    rank = intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starts from TeamMemberBean's own defaults; each elvis keeps the default whenever its key
        // never appeared in the input.
        return TeamMemberBean().apply {
            this.avatar = avatar ?: this.avatar
            this.isMe = isMe ?: this.isMe
            // isOwner is stored as a Boolean, and only the Int 1 maps to true, so an input of 0, 2
            // or -1 all become false.
            this.isOwner = isOwner?.let { it == 1 } ?: this.isOwner
            this.isPrerogative = isPrerogative ?: this.isPrerogative
            this.level = level ?: this.level
            this.nickname = nickName ?: this.nickname
            this.uid = userUid ?: this.uid
            this.rank = rank ?: this.rank
        }
    }

    /**
     * A null value throws NullPointerException. The output mirrors fromJson's keys, with the
     * Boolean isOwner turned back into 1 for true and 0 for false, so a member read with isOwner 2
     * is written back out as 0.
     */
    override fun toJson(writer: JsonWriter, value: TeamMemberBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("isMe")
        booleanAdapter.toJson(writer, value.isMe)
        writer.name("isOwner")
        intAdapter.toJson(writer, if (value.isOwner) 1 else 0)
        writer.name("isPrerogative")
        intAdapter.toJson(writer, value.isPrerogative)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("userUid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the bean type, which shows up when the adapter itself is
     * printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TeamMemberBean)"
    }
}
