/*
 * Holds one stage's data as mutable properties with non-null defaults, except requirement, and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order, with index second, because a
 * Parcel carries no field names and a mismatch would shift every later value.
 */
package com.ralrilor.game.pbn.modules.journey.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseStageInfo() : Parcelable {
  var uid: String = ""
  var type: String = ""
  var title: String = ""
  var photoTitle: String = ""
  var photoDescription: String = ""
  var drawingInfo: ResponseStageDrawingInfo = ResponseStageDrawingInfo()
  var rewardStandard: ResponseRewardStandardInfo = ResponseRewardStandardInfo()
  var index = 0
  var requirement: ResponseStageRequirementInfo?=null

  constructor(parcel: Parcel) : this() {
    uid = parcel.readString() ?: ""
    index = parcel.readInt()
    type = parcel.readString() ?: ""
    title = parcel.readString() ?: ""
    photoTitle = parcel.readString() ?: ""
    photoDescription = parcel.readString() ?: ""
    // A null nested object read from the parcel is replaced by a fresh default, so drawingInfo
    // stays non-null.
    drawingInfo = parcel.readParcelable(ResponseStageDrawingInfo::class.java.classLoader) ?: ResponseStageDrawingInfo()
    rewardStandard = parcel.readParcelable(ResponseRewardStandardInfo::class.java.classLoader) ?:ResponseRewardStandardInfo()
    // readValue returns an untyped object; the safe cast yields null for null or for any other
    // type.
    requirement = parcel.readValue(ResponseStageRequirementInfo::class.java.classLoader) as? ResponseStageRequirementInfo
  }



  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uid)
    parcel.writeInt(index)
    parcel.writeString(type)
    parcel.writeString(title)
    parcel.writeString(photoTitle)
    parcel.writeString(photoDescription)
    parcel.writeParcelable(drawingInfo, flags)
    parcel.writeParcelable(rewardStandard, flags)
    parcel.writeValue(requirement)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up to
   * rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<ResponseStageInfo?> {
    override fun createFromParcel(parcel: Parcel): ResponseStageInfo {
      return ResponseStageInfo(parcel)
    }

    override fun newArray(size: Int): Array<ResponseStageInfo?> {
      return arrayOfNulls(size)
    }
  }
}
