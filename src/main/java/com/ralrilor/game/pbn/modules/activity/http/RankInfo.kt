/*
 * A ranking row holding user id, nickname, avatar, used time and position, with empty or zero
 * defaults. It can pass through Android Parcels and a Moshi generated adapter. Unlike MyRankInfo,
 * it has no reward fields or checks.
 */
package com.ralrilor.game.pbn.modules.activity.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RankInfo() : Parcelable {
    var userUid: String = ""
    var nickName: String = ""
    var avatar: String = ""
    var usedTime: Long = 0L
    var order: Int = 0

    /**
     * The read order must match writeToParcel exactly. A null string read from the parcel becomes
     * "".
     */
    constructor(parcel: Parcel) : this() {
        userUid = parcel.readString() ?: ""
        nickName = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        usedTime = parcel.readLong()
        order = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userUid)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeLong(usedTime)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RankInfo> {
        override fun createFromParcel(parcel: Parcel): RankInfo {
            return RankInfo(parcel)
        }

        override fun newArray(size: Int): Array<RankInfo?> {
            return arrayOfNulls(size)
        }
    }

}
