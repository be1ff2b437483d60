/*
 * Converts PlayerLeaderBoardBean to and from JSON by delegating myInfo and each userList element
 * to the adapters Moshi supplies for PlayerInfoBean. Missing keys keep the bean's defaults, which
 * are a new PlayerInfoBean and an empty list. Unknown keys are skipped, and toJson always writes
 * both keys.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayerLeaderBoardBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerLeaderBoardBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myInfo", "userList")

    private val myInfoAdapter: JsonAdapter<PlayerInfoBean> = moshi.adapter(PlayerInfoBean::class.java, emptySet(), "myInfo")

    /**
     * Types.newParameterizedType builds the List<PlayerInfoBean> type at runtime, because
     * List::class.java alone would lose the element type.
     */
    private val userListAdapter: JsonAdapter<List<PlayerInfoBean>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlayerInfoBean::class.java), emptySet(), "userList")

    override fun fromJson(reader: JsonReader): PlayerLeaderBoardBean {
        var myInfo: PlayerInfoBean? = null
        var userList: List<PlayerInfoBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    // An explicit null for either key throws via Util.unexpectedNull because both
                    // properties are non-null. An empty array is accepted and gives an empty list.
                    0 -> myInfo = myInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myInfo", "myInfo", reader)
                    1 -> userList = userListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userList", "userList", reader)
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        val result = PlayerLeaderBoardBean()
        result.myInfo = myInfo ?: result.myInfo
        result.userList = userList ?: result.userList
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PlayerLeaderBoardBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myInfo")
        myInfoAdapter.toJson(writer, value_.myInfo)
        writer.name("userList")
        userListAdapter.toJson(writer, value_.userList)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 43 equals the 21-character prefix plus the 21-character class name plus
        // the closing parenthesis.
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("PlayerLeaderBoardBean").append(')').toString()
    }
}
