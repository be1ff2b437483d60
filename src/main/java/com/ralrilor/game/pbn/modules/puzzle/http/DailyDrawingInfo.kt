/*
 * Holds one day of a puzzle: its picture, reward, unlock value and completion flag. It is read
 * from JSON through the generated Moshi adapter and can be passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must always change together.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import android.os.Parcel
import android.os.Parcelable
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyDrawingInfo() : Parcelable {
    var drawingInfo: ColoringEntity = ColoringEntity()
    var rewardInfo: PuzzleRewardInfo = PuzzleRewardInfo()
    var isUnlock: Int = 0
    var isComplete: Boolean = false

    /** The puzzle day's picture, which the colouring screen opens. */
    fun toColoringEntity(): ColoringEntity = drawingInfo

    constructor(parcel: Parcel) : this() {
        // A null parcelable falls back to an empty ColoringEntity, so drawingInfo is never null
        // after unparcelling; rewardInfo is handled the same way.
        drawingInfo = parcel.readParcelable<ColoringEntity>(ColoringEntity::class.java.classLoader) ?: ColoringEntity()
        rewardInfo = parcel.readParcelable<PuzzleRewardInfo>(PuzzleRewardInfo::class.java.classLoader) ?: PuzzleRewardInfo()
        isUnlock = parcel.readInt()
        isComplete = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(drawingInfo, flags)
        parcel.writeParcelable(rewardInfo, flags)
        parcel.writeInt(isUnlock)
        // The boolean is written as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        parcel.writeByte(if (isComplete) 1 else 0)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<DailyDrawingInfo> {
        override fun createFromParcel(parcel: Parcel): DailyDrawingInfo = DailyDrawingInfo(parcel)
        override fun newArray(size: Int): Array<DailyDrawingInfo?> = arrayOfNulls(size)
    }
}
