/*
 * Holds an event entry's uid, cornerUrl and name as non-null strings and lets Android pass it
 * between components as a Parcelable, writing and reading the three strings in the same fixed
 * order.
 */
package com.ralrilor.game.pbn.modules.journey.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseStageRequirementEventInfo() : Parcelable {
  var uid: String = ""
  var cornerUrl: String = ""
  var name: String = ""

  constructor(parcel: Parcel) : this() {
    // A null string read from the parcel becomes empty, keeping every property non-null.
    uid = parcel.readString() ?: ""
    cornerUrl = parcel.readString() ?: ""
    name = parcel.readString() ?: ""
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uid)
    parcel.writeString(cornerUrl)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so the class exposes the static CREATOR field that Android uses to rebuild it.
   */
  companion object CREATOR : Parcelable.Creator<ResponseStageRequirementEventInfo?> {
    override fun createFromParcel(parcel: Parcel): ResponseStageRequirementEventInfo {
      return ResponseStageRequirementEventInfo(parcel)
    }

    override fun newArray(size: Int): Array<ResponseStageRequirementEventInfo?> {
      return arrayOfNulls(size)
    }
  }
}
