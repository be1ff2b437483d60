/*
 * Maps TeamBean to and from a JSON object of fourteen keys using shared Int, String, Boolean and
 * List<TeamMemberBean> adapters. fromJson reads keys in any order into nullable locals and skips
 * unknown ones. It then starts from a default TeamBean and overwrites only the fields whose keys
 * it read. Every field except memberList rejects a JSON null; memberList keeps whatever its
 * adapter returns and tracks presence with a separate flag, so an explicit null can be told apart
 * from a missing key. toJson always emits all fourteen keys in the options order.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamBean>() {
    /**
     * Indices 0 to 13 here are what selectName returns and what the when branches in fromJson
     * match, so adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity", "createUserUid", "description", "icon", "isIncludeMe", "isOwner", "levelCondition", "memberCount", "memberList", "score", "title", "totalCount", "type", "uid")

    /**
     * Serves all six Int fields: activity, levelCondition, memberCount, score, totalCount and
     * type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "activity")

    /**
     * Serves the five String fields, and a null for any of them is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createUserUid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isIncludeMe")

    /**
     * Built from a parameterized List<TeamMemberBean> type, so each element is decoded by Moshi's
     * adapter for TeamMemberBean.
     */
    private val memberListAdapter: JsonAdapter<List<TeamMemberBean>> = moshi.adapter(Types.newParameterizedType(List::class.java, TeamMemberBean::class.java), emptySet(), "memberList")

    override fun toString(): String = "GeneratedJsonAdapter(TeamBean)"

    override fun fromJson(reader: JsonReader): TeamBean {
        reader.beginObject()
        var activity: Int? = null
        var createUserUid: String? = null
        var description: String? = null
        var icon: String? = null
        var isIncludeMe: Boolean? = null
        var isOwner: Boolean? = null
        var levelCondition: Int? = null
        var memberCount: Int? = null
        var memberList: List<TeamMemberBean>? = null
        var score: Int? = null
        var title: String? = null
        var totalCount: Int? = null
        var type: Int? = null
        var uid: String? = null
        // A null local cannot signal absence for memberList, because null is also a value it may
        // be given, so this flag records whether the key was seen at all.
        var memberList_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity", "activity", reader)
                1 -> createUserUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createUserUid", "createUserUid", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                4 -> isIncludeMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIncludeMe", "isIncludeMe", reader)
                5 -> isOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOwner", "isOwner", reader)
                6 -> levelCondition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelCondition", "levelCondition", reader)
                7 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
                8 -> {
                    // Whatever the list adapter returns, null included, is kept without the
                    // unexpectedNull check the other fields get.
                    memberList = memberListAdapter.fromJson(reader)
                    memberList_set = true
                }
                9 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                10 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                11 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                12 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                13 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamBean().apply {
            this.activity = activity ?: this.activity
            this.createUserUid = createUserUid ?: this.createUserUid
            this.description = description ?: this.description
            this.icon = icon ?: this.icon
            // Booleans fall back the same way: a missing isIncludeMe or isOwner keeps whatever
            // TeamBean() starts with.
            this.isIncludeMe = isIncludeMe ?: this.isIncludeMe
            this.isOwner = isOwner ?: this.isOwner
            this.levelCondition = levelCondition ?: this.levelCondition
            this.memberCount = memberCount ?: this.memberCount
            // For example, {"memberList":null} sets the flag and clears memberList to null, while
            // {} leaves the flag false and keeps TeamBean()'s own memberList.
            if (memberList_set) {
                this.memberList = memberList
            }
            this.score = score ?: this.score
            this.title = title ?: this.title
            this.totalCount = totalCount ?: this.totalCount
            this.type = type ?: this.type
            this.uid = uid ?: this.uid
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity")
        intAdapter.toJson(writer, value_.activity)
        writer.name("createUserUid")
        stringAdapter.toJson(writer, value_.createUserUid)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("isIncludeMe")
        booleanAdapter.toJson(writer, value_.isIncludeMe)
        writer.name("isOwner")
        booleanAdapter.toJson(writer, value_.isOwner)
        writer.name("levelCondition")
        intAdapter.toJson(writer, value_.levelCondition)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("memberList")
        // value_.memberList may be null here, since fromJson can store null into it, and it is
        // handed to the list adapter as is.
        memberListAdapter.toJson(writer, value_.memberList)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.endObject()
    }
}
