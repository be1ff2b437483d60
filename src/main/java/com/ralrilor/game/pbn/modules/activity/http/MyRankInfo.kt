/*
 * Holds one user's rank entry as mutable fields with empty or zero defaults: identity, used time,
 * position, and two reward-related ints. It can travel in Android Parcels and through a Moshi
 * generated adapter. isValid and isFasterThan only read the fields already loaded.
 */
package com.ralrilor.game.pbn.modules.activity.http

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MyRankInfo() : Parcelable {
    var avatar: String = ""
    var nickName: String = ""
    var userUid: String = ""
    var usedTime: Long = 0L
    var order: Int = 0
    var rewardStoneCount: Int = 0
    var isExternalReward: Int = 0
    var isAccepted: Int = 0

    /**
     * Fields are read in the exact order writeToParcel writes them, which is not the declaration
     * order because usedTime comes before userUid. Any change must be made on both sides.
     */
    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString() ?: ""
        nickName = parcel.readString() ?: ""
        usedTime = parcel.readLong()
        userUid = parcel.readString() ?: ""
        order = parcel.readInt()
        rewardStoneCount = parcel.readInt()
        isExternalReward = parcel.readInt()
        isAccepted = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeLong(usedTime)
        parcel.writeString(userUid)
        parcel.writeInt(order)
        parcel.writeInt(rewardStoneCount)
        parcel.writeInt(isExternalReward)
        parcel.writeInt(isAccepted)
    }

    /**
     * A default instance fails this check because order is 0. With userUid "u1", usedTime 0 and
     * order 1, it passes.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(userUid) && usedTime >= 0 && order > 0
    }
    /**
     * A usedTime of 0 counts as no recorded time, so any duration wins. Otherwise the comparison
     * is strict. With usedTime 5000, a duration of 4000 returns true and a duration of 5000
     * returns false.
     */
    fun isFasterThan(duration: Long) = usedTime == 0L || duration < usedTime

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyRankInfo> {
        override fun createFromParcel(parcel: Parcel): MyRankInfo {
            return MyRankInfo(parcel)
        }

        override fun newArray(size: Int): Array<MyRankInfo?> {
            return arrayOfNulls(size)
        }
    }

}
