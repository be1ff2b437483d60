/*
 * Converts ResponseMatchGameInfo to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once, matching each key against the options table to pick a field,
 * reading its value with a typed delegate adapter and holding it in a nullable local. Only after
 * the object ends does it build the result, so keys missing from the JSON keep the class defaults.
 * toJson writes every stored field in the same alphabetical order. The delegate adapters are
 * fetched from Moshi once, in the constructor, and shared by every call.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseMatchGameInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseMatchGameInfo>() {
    /**
     * selectName returns the position of the key in this list, so each branch number in fromJson
     * must equal its key's index here; inserting a name shifts every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("avatar","bannerUrl","challengeCount","finishedCount","gameIndustryUrl","mapFirst","mapFirstMd5Code","mapSecond","mapSecondUid","md5Code","name","nickName","rankList","region","regionRankNumber","resetTime","rewardInfo","uid")

    /**
     * One adapter serves every String field; the name argument is just the first field that uses
     * it.
     */
    val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(),"avatar")

    /**
     * Shared by challengeCount, finishedCount and regionRankNumber.
     */
    val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.java, emptySet(),"challengeCount")

    /**
     * Built from List<MatchGameRankInfo> as a parameterized type, so each element is handled by
     * whatever adapter Moshi has for MatchGameRankInfo.
     */
    val rankListAdapter: JsonAdapter<List<MatchGameRankInfo>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, MatchGameRankInfo::class.java), emptySet(),"rankList")

    val longAdapter: JsonAdapter<kotlin.Long> = moshi.adapter(kotlin.Long::class.java, emptySet(),"resetTime")

    val rewardInfoAdapter: JsonAdapter<MatchGameRewardInfo> = moshi.adapter(MatchGameRewardInfo::class.java, emptySet(),"rewardInfo")

    /**
     * A JSON null for any known key throws the JsonDataException built by Util.unexpectedNull,
     * while an absent key leaves its local null so the default survives. For example, {"uid":"a7"}
     * yields uid a7, regionRankNumber 1, resetTime 0 and empty strings and list elsewhere, while
     * {"uid":null} fails.
     */
    override fun fromJson(reader: JsonReader): ResponseMatchGameInfo {
        var avatar_: kotlin.String? = null

        var bannerUrl_: kotlin.String? = null

        var challengeCount_: kotlin.Int? = null

        var finishedCount_: kotlin.Int? = null

        var gameIndustryUrl_: kotlin.String? = null

        var mapFirst_: kotlin.String? = null

        var mapFirstMd5Code_: kotlin.String? = null

        var mapSecond_: kotlin.String? = null

        var mapSecondUid_: kotlin.String? = null

        var md5Code_: kotlin.String? = null

        var name_: kotlin.String? = null

        var nickName_: kotlin.String? = null

        var rankList_: List<MatchGameRankInfo>? = null

        var region_: kotlin.String? = null

        var regionRankNumber_: kotlin.Int? = null

        var resetTime_: kotlin.Long? = null

        var rewardInfo_: MatchGameRewardInfo? = null

        var uid_: kotlin.String? = null

        reader.beginObject()
        // hasNext turns false at the object's closing brace, which endObject then consumes.
        while (reader.hasNext()) {
            // A name not in options gives -1; if a key appears twice, the later value overwrites
            // the earlier local.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch reads the value through its delegate and throws instead of
                    // storing a null.
                    avatar_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                }
                1 -> {
                    bannerUrl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                }
                2 -> {
                    challengeCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challengeCount", "challengeCount", reader)
                }
                3 -> {
                    finishedCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedCount", "finishedCount", reader)
                }
                4 -> {
                    gameIndustryUrl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameIndustryUrl", "gameIndustryUrl", reader)
                }
                5 -> {
                    mapFirst_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapFirst", "mapFirst", reader)
                }
                6 -> {
                    mapFirstMd5Code_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapFirstMd5Code", "mapFirstMd5Code", reader)
                }
                7 -> {
                    mapSecond_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapSecond", "mapSecond", reader)
                }
                8 -> {
                    mapSecondUid_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapSecondUid", "mapSecondUid", reader)
                }
                9 -> {
                    md5Code_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5Code", "md5Code", reader)
                }
                10 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                11 -> {
                    nickName_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName", "nickName", reader)
                }
                12 -> {
                    rankList_ = rankListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankList", "rankList", reader)
                }
                13 -> {
                    region_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
                }
                14 -> {
                    regionRankNumber_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionRankNumber", "regionRankNumber", reader)
                }
                15 -> {
                    resetTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resetTime", "resetTime", reader)
                }
                16 -> {
                    rewardInfo_ = rewardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardInfo", "rewardInfo", reader)
                }
                17 -> {
                    uid_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the next loop turn starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Inside apply, the right side of each elvis refers to the new object's own property, so a
        // field left null during parsing falls back to its declared default, for instance
        // regionRankNumber to 1.
        return ResponseMatchGameInfo().apply { 
            this.avatar = avatar_ ?: avatar
            this.bannerUrl = bannerUrl_ ?: bannerUrl
            this.challengeCount = challengeCount_ ?: challengeCount
            this.finishedCount = finishedCount_ ?: finishedCount
            this.gameIndustryUrl = gameIndustryUrl_ ?: gameIndustryUrl
            this.mapFirst = mapFirst_ ?: mapFirst
            this.mapFirstMd5Code = mapFirstMd5Code_ ?: mapFirstMd5Code
            this.mapSecond = mapSecond_ ?: mapSecond
            this.mapSecondUid = mapSecondUid_ ?: mapSecondUid
            this.md5Code = md5Code_ ?: md5Code
            this.name = name_ ?: name
            this.nickName = nickName_ ?: nickName
            this.rankList = rankList_ ?: rankList
            this.region = region_ ?: region
            this.regionRankNumber = regionRankNumber_ ?: regionRankNumber
            this.resetTime = resetTime_ ?: resetTime
            this.rewardInfo = rewardInfo_ ?: rewardInfo
            this.uid = uid_ ?: uid
        }
    }

    /**
     * A null value throws rather than writing JSON null; callers that need null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ResponseMatchGameInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eighteen stored fields, defaults included, and none of the computed getters,
        // so mapFirst and mapSecond go out as stored rather than decrypted, and gameId, mapId and
        // stage never appear.
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)

        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)

        writer.name("challengeCount")
        intAdapter.toJson(writer, value_.challengeCount)

        writer.name("finishedCount")
        intAdapter.toJson(writer, value_.finishedCount)

        writer.name("gameIndustryUrl")
        stringAdapter.toJson(writer, value_.gameIndustryUrl)

        writer.name("mapFirst")
        stringAdapter.toJson(writer, value_.mapFirst)

        writer.name("mapFirstMd5Code")
        stringAdapter.toJson(writer, value_.mapFirstMd5Code)

        writer.name("mapSecond")
        stringAdapter.toJson(writer, value_.mapSecond)

        writer.name("mapSecondUid")
        stringAdapter.toJson(writer, value_.mapSecondUid)

        writer.name("md5Code")
        stringAdapter.toJson(writer, value_.md5Code)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)

        writer.name("rankList")
        rankListAdapter.toJson(writer, value_.rankList)

        writer.name("region")
        stringAdapter.toJson(writer, value_.region)

        writer.name("regionRankNumber")
        intAdapter.toJson(writer, value_.regionRankNumber)

        writer.name("resetTime")
        longAdapter.toJson(writer, value_.resetTime)

        writer.name("rewardInfo")
        rewardInfoAdapter.toJson(writer, value_.rewardInfo)

        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)

        writer.endObject()
    }

    /**
     * The capacity 43 is exactly the length of the result: 21 characters for the prefix with its
     * parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ResponseMatchGameInfo").append(')')
        }
    }
}
