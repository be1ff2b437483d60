/*
 * Holds a request body that carries only a user id. ActivityDetailRequestDataJsonAdapter writes it
 * as JSON, and it can pass between Android components as a Parcelable holding that one string.
 */
package com.ralrilor.game.pbn.modules.activity.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityDetailRequestData() : Parcelable {
    var uid: String = ""

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes "", so uid is never null.
        uid = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivityDetailRequestData> {
        override fun createFromParcel(parcel: Parcel): ActivityDetailRequestData =
            ActivityDetailRequestData(parcel)

        override fun newArray(size: Int): Array<ActivityDetailRequestData?> = arrayOfNulls(size)
    }
}
