/*
 * ObjectBox entity holding one label value for a language and label code, also passed between
 * Android components as a Parcelable.
 */
package com.ralrilor.game.pbn.modules.home.dao

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity

@Entity
class LabelTranslate(var id: Long = 0) : Parcelable {
    var lan = ""
    var labelCode = ""
    var labelValue = ""

    /**
     * Reads in the same order writeToParcel writes: id, lan, labelCode, labelValue. A null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
        lan = parcel.readString() ?:""
        labelCode = parcel.readString() ?:""
        labelValue = parcel.readString() ?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(lan)
        parcel.writeString(labelCode)
        parcel.writeString(labelValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LabelTranslate> {
        override fun createFromParcel(parcel: Parcel): LabelTranslate {
            return LabelTranslate(parcel)
        }

        override fun newArray(size: Int): Array<LabelTranslate?> {
            return arrayOfNulls(size)
        }
    }

}
