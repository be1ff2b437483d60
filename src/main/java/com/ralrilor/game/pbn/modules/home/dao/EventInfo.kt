/*
 * Holds an event's uid and optional cornerUrl, compares instances by both fields, and moves them
 * between processes as a Parcelable.
 */
package com.ralrilor.game.pbn.modules.home.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventInfo() : Parcelable {
    var uid: String = ""
    var cornerUrl: String? = ""

    /**
     * Reads the fields in the order writeToParcel writes them, uid then cornerUrl; a null read
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString() ?: ""
        cornerUrl = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventInfo

        if (uid != other.uid) return false
        if (cornerUrl != other.cornerUrl) return false

        return true
    }

    /**
     * Combines both fields with the factor 31 so that hashCode agrees with equals; a null
     * cornerUrl counts as 0.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + (cornerUrl?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(cornerUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<EventInfo> {
        override fun createFromParcel(parcel: Parcel): EventInfo {
            return EventInfo(parcel)
        }

        override fun newArray(size: Int): Array<EventInfo?> {
            return arrayOfNulls(size)
        }
    }
}
