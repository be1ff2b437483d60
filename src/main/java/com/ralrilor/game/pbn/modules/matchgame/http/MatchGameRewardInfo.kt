/*
 * Holds the reward counts of a challenge, read from JSON by Moshi and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel move the three ints in one
 * shared order.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 说明:魔法对决——挑战信息——奖励信息
 */
@JsonClass(generateAdapter = true)
class MatchGameRewardInfo(): Parcelable {
    var stoneCount:Int = 0  //星石数量
    var magicPropCount:Int = 0 //自带魔法道具数量
    var tipPropCount:Int = 0 //锦囊获取数量

    /**
     * The reads must follow the write order in writeToParcel (stone, magic, tip). Reordering
     * either side swaps the counts silently.
     */
    constructor(parcel: Parcel) : this() {
        stoneCount = parcel.readInt()
        magicPropCount = parcel.readInt()
        tipPropCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stoneCount)
        parcel.writeInt(magicPropCount)
        parcel.writeInt(tipPropCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so Android can find it when it rebuilds the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MatchGameRewardInfo> {
        override fun createFromParcel(source: Parcel): MatchGameRewardInfo {
            return MatchGameRewardInfo(source)
        }

        override fun newArray(size: Int): Array<MatchGameRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
