/*
 * Holds a stage requirement, a star count and an optional event info, that Moshi can read from
 * JSON and that can pass through an Android Parcel. The parcel constructor must read the fields in
 * the same order that writeToParcel writes them: stars first, then eventInfo.
 */
package com.ralrilor.game.pbn.modules.journey.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseStageRequirementInfo() : Parcelable {
    var eventInfo: ResponseStageRequirementEventInfo? = null
    var stars: Int = 0

    constructor(parcel: Parcel) : this() {
        stars = parcel.readInt()
        // The safe cast leaves eventInfo null when the parcel holds null.
        eventInfo = parcel.readValue(ResponseStageRequirementEventInfo::class.java.classLoader) as? ResponseStageRequirementEventInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stars)
        parcel.writeValue(eventInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseStageRequirementInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseStageRequirementInfo {
            return ResponseStageRequirementInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResponseStageRequirementInfo?> {
            return arrayOfNulls(size)
        }
    }
}
