/*
 * Holds a drawing entry's uid, name, five string file fields in all, an index, a count, and width
 * and height, with empty or zero defaults. The class is annotated for Moshi JSON and also
 * implements Parcelable. For parceling, writeToParcel and the Parcel constructor must keep the
 * same field order: index, count, the five strings, width, height.
 */
package com.ralrilor.game.pbn.modules.journey.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseStageDrawingInfo()  :  Parcelable {
    var uid = ""
    var name = ""
    var drawingFile = ""
    var index = 0
    var count = 0
    var doneFile = ""
    var thumbnailFile = ""
    var width = 0
    var height = 0

    /**
     * Must mirror writeToParcel: two ints, index then count, followed by uid, name,
     * drawingFile, doneFile and thumbnailFile, then width and height. A null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        count = parcel.readInt()
        uid = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        drawingFile = parcel.readString() ?: ""
        doneFile = parcel.readString() ?: ""
        thumbnailFile = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
    }


    /**
     * Used by Android to rebuild instances from a Parcel and to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<ResponseStageDrawingInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseStageDrawingInfo {
            return ResponseStageDrawingInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResponseStageDrawingInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reordering these writes without changing the constructor's reads would misalign every later
     * read and produce wrong field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(count)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(drawingFile)
        parcel.writeString(doneFile)
        parcel.writeString(thumbnailFile)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    /**
     * Zero because no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }
}
