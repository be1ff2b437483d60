/*
 * Holds an id with four string-array label groups and passes them between processes as a
 * Parcelable. Equality and hashing use the id alone.
 */
package com.ralrilor.game.pbn.modules.home.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelMap(var id: Long = 0) : Parcelable {

    /**
     * Reads the id and then the four arrays, in the order writeToParcel writes them; a null array
     * becomes an empty one.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
        contentLabel = parcel.createStringArray() ?: emptyArray()
        effectLabel = parcel.createStringArray() ?: emptyArray()
        musicLabel = parcel.createStringArray() ?: emptyArray()
        specialLabel = parcel.createStringArray() ?: emptyArray()
    }

    /**
     * These are declared in the class body, so copy() keeps only id and resets these four to empty
     * arrays.
     */
    var contentLabel: Array<String> = emptyArray()
    var effectLabel: Array<String> = emptyArray()
    var musicLabel: Array<String> = emptyArray()
    var specialLabel: Array<String> = emptyArray()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeStringArray(contentLabel)
        parcel.writeStringArray(effectLabel)
        parcel.writeStringArray(musicLabel)
        parcel.writeStringArray(specialLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two maps with the same id are equal even when their label arrays differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LabelMap

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the id only, to match equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<LabelMap> {
        override fun createFromParcel(parcel: Parcel): LabelMap {
            return LabelMap(parcel)
        }

        override fun newArray(size: Int): Array<LabelMap?> {
            return arrayOfNulls(size)
        }
    }
}
