/*
 * Carries one match game's data, filled from JSON by Moshi and passed between Android components
 * as a Parcelable. Unset fields keep their declared defaults, so a key missing from the JSON
 * leaves an empty string, zero, or rank 1. Three read-only aliases expose uid, md5Code and
 * regionRankNumber under other names, and two getters return the map strings after AES decryption.
 * writeToParcel and the Parcel constructor must stay in lockstep: they write and read the same
 * fields in the same order, uid first and rewardInfo last, so any change to one needs the same
 * change in the other.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import android.os.Parcel
import android.os.Parcelable
import app.sync.AesCipher
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses ResponseMatchGameInfoJsonAdapter for this type, which
 * builds objects through the no-argument constructor and then assigns these mutable fields.
 */
@JsonClass(generateAdapter = true)
class ResponseMatchGameInfo() : Parcelable {

    var avatar: String = ""
    var bannerUrl: String = ""
    var name: String = ""
    var mapFirst: String = ""
    var mapSecond: String = ""
    var resetTime: Long = 0
    /**
     * Defaults to 1, not 0, so a JSON reply without regionRankNumber gives a stage of 1.
     */
    var regionRankNumber: Int = 1
    var gameIndustryUrl = ""
    var finishedCount = 0
    var challengeCount = 0
    //地区
    var region: String = ""
    var nickName: String = ""
    var mapFirstMd5Code: String = ""
    var md5Code: String = ""
    var mapSecondUid: String = ""
    var rewardInfo: MatchGameRewardInfo = MatchGameRewardInfo()
    var rankList: List<MatchGameRankInfo> = ArrayList()
    var uid: String = ""

    /** The round's id, as the play screen and its dialogs name it. */
    val gameId: String
        get() = uid

    /** The second map's MD5, the map the play screen needs besides the first. */
    val mapId: String
        get() = md5Code

    /** The player's rank number in the region. */
    val stage: Int
        get() = regionRankNumber

    /**
     * Decrypts mapFirst with AesCipher and a fixed key on every read, with no caching, so repeated
     * reads repeat the work; an empty string skips decryption and comes back empty.
     */
    val decryptedMapFirst: String
        get() {
            if (mapFirst.isNotEmpty()) {
                return AesCipher.decrypt(mapFirst, "YOUR_16_BYTE_KEY")
            }
            return mapFirst
        }

    val decryptedMapSecond: String
        get() {
            if (mapSecond.isNotEmpty()) return AesCipher.decrypt(mapSecond, "YOUR_16_BYTE_KEY")
            return mapSecond
        }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(bannerUrl)
        parcel.writeString(name)
        parcel.writeString(mapFirst)
        parcel.writeString(mapSecond)
        parcel.writeLong(resetTime)
        parcel.writeInt(regionRankNumber)
        parcel.writeString(gameIndustryUrl)
        parcel.writeInt(finishedCount)
        parcel.writeInt(challengeCount)
        parcel.writeString(region)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(mapFirstMd5Code)
        parcel.writeString(md5Code)
        parcel.writeString(mapSecondUid)
        parcel.writeParcelable(rewardInfo, flags)
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseMatchGameInfo> {

        override fun createFromParcel(parcel: Parcel): ResponseMatchGameInfo {
            return ResponseMatchGameInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResponseMatchGameInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null strings read from the parcel become empty strings, and a missing rewardInfo becomes a
     * fresh default, so no field is left null.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString() ?: ""
        bannerUrl = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        mapFirst = parcel.readString() ?: ""
        mapSecond = parcel.readString() ?: ""
        resetTime = parcel.readLong()
        regionRankNumber = parcel.readInt()
        gameIndustryUrl = parcel.readString() ?: ""
        finishedCount = parcel.readInt()
        challengeCount = parcel.readInt()
        region = parcel.readString() ?: ""
        nickName = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        mapFirstMd5Code = parcel.readString() ?: ""
        md5Code = parcel.readString() ?: ""
        mapSecondUid = parcel.readString() ?: ""
        rewardInfo = parcel.readParcelable(MatchGameRewardInfo::class.java.classLoader) ?: MatchGameRewardInfo()
    }
}
