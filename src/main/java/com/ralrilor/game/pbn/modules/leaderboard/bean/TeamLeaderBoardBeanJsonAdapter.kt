/*
 * Converts TeamLeaderBoardBean to and from JSON, delegating myInfo to a TeamInfoBean adapter and
 * teamList to a list adapter from Moshi. Unlike the player version, myInfo accepts a JSON null,
 * while teamList still rejects it.
 */
package com.ralrilor.game.pbn.modules.leaderboard.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamLeaderBoardBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamLeaderBoardBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myInfo", "teamList")

    private val myInfoAdapter: JsonAdapter<TeamInfoBean> = moshi.adapter(TeamInfoBean::class.java, emptySet(), "myInfo")

    /**
     * The element type must be given through Types.newParameterizedType so that Moshi picks the
     * element adapter for TeamInfoBean.
     */
    private val teamListAdapter: JsonAdapter<List<TeamInfoBean>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeamInfoBean::class.java), emptySet(), "teamList")

    override fun fromJson(reader: JsonReader): TeamLeaderBoardBean {
        var myInfo: TeamInfoBean? = null
        var teamList: List<TeamInfoBean>? = null
        // myInfo may legitimately be null, so track whether it was present
        var myInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                        // There is no null check here, so an explicit null is stored as-is. An
                        // absent key leaves myInfoSet false, so the bean's own default is kept.
                        myInfo = myInfoAdapter.fromJson(reader)
                        myInfoSet = true
                    }
                    1 -> teamList = teamListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamList", "teamList", reader)
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        val result = TeamLeaderBoardBean()
        if (myInfoSet) {
            result.myInfo = myInfo
        }
        // An explicit null for teamList has already thrown above, so this Elvis only covers a
        // missing key, which leaves the empty default list.
        result.teamList = teamList ?: result.teamList
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TeamLeaderBoardBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myInfo")
        // myInfo is written even when null and is passed unchanged to myInfoAdapter.
        myInfoAdapter.toJson(writer, value_.myInfo)
        writer.name("teamList")
        teamListAdapter.toJson(writer, value_.teamList)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 41 is 21 for the prefix, 19 for the class name and 1 for the parenthesis.
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("TeamLeaderBoardBean").append(')').toString()
    }
}
