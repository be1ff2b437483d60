/*
 * Holds three long limits for one, two and three stars, read from JSON by Moshi and passed between
 * Android components as a Parcelable. The Parcel constructor reads the longs in the same order
 * that writeToParcel writes them: one, two, three. Changing either order without the other swaps
 * the values when the object is unparcelled.
 */
package com.ralrilor.game.pbn.modules.journey.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseRewardStandardInfo() : Parcelable {
    var oneStarLimit = 0L
    var twoStarLimit = 0L
    var threeStarLimit = 0L

    constructor(parcel: Parcel) : this() {
        oneStarLimit = parcel.readLong()
        twoStarLimit = parcel.readLong()
        threeStarLimit = parcel.readLong()
    }

    override fun toString(): String {
        return "ResponseRewardStandardInfo(oneStarLimit=$oneStarLimit, twoStarLimit=$twoStarLimit, threeStarLimit=$threeStarLimit)"
    }

    companion object CREATOR : Parcelable.Creator<ResponseRewardStandardInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseRewardStandardInfo {
            return ResponseRewardStandardInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResponseRewardStandardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(oneStarLimit)
        parcel.writeLong(twoStarLimit)
        parcel.writeLong(threeStarLimit)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
