/*
 * Holds a puzzle's stone, magic prop and tip prop reward counts, and lets them pass between
 * Android components as a Parcelable; its Moshi adapter reads the same class from JSON.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PuzzleRewardInfo() : Parcelable {
    var magicPropCount = 0
    var stoneCount = 0
    var tipPropCount = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes stone, magic, then tip count; the Parcel constructor must read them in this same
     * order, or the values end up in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stoneCount)
        dest.writeInt(magicPropCount)
        dest.writeInt(tipPropCount)
    }

    constructor(parcel: Parcel) : this() {
        stoneCount = parcel.readInt()
        magicPropCount = parcel.readInt()
        tipPropCount = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<PuzzleRewardInfo> {
        override fun createFromParcel(parcel: Parcel): PuzzleRewardInfo {
            return PuzzleRewardInfo(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
