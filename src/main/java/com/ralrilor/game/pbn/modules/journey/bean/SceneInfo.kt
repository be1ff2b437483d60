/*
 * Describes one journey scene: its size, identity strings, files, segments and stages. It decides
 * from its stages whether the scene is unlocked or finished. isActived compares the scene index
 * with the stage from ConfigHolder.journeyUserInfo(), and isComplete checks the stageRecord of
 * each stage. Parcelling writes and reads the fields in one fixed order. segmentList and the
 * on-screen sizes are not parcelled, so an unparcelled copy keeps their defaults.
 */
package com.ralrilor.game.pbn.modules.journey.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.sync.ConfigHolder

@Keep
class SceneInfo () : Parcelable {

    var segmentList = mutableListOf<SceneSegmentInfo>()

    /**
     * Marked transient, yet still written to and read from the parcel.
     */
    @Transient
    var index = 0

    var width = 0

    var height = 0

    var uid = ""

    var name = ""

    var description = ""

    var thumbnailFile = ""

    var zipFile = ""

    @Transient
    var widthInScreen = 0

    @Transient
    var heightInScreen = 0

    var stageList = ArrayList<SceneStageInfo>()

    /**
     * False on an empty stageList; otherwise active when index * 10 is at most stage + 1. For
     * example, with stage 19, index 2 gives 20 <= 20 and is active, while index 3 gives 30 and is
     * not.
     */
    fun isActived(): Boolean {
        if (stageList.isEmpty()) {
            return false
        }
        return index * 10 <= ConfigHolder.journeyUserInfo().getStage() + 1
    }

    /**
     * True only when stageList is non-empty and every stage has a record attached.
     */
    fun isComplete(): Boolean {
        if (stageList.isEmpty()) {
            return false
        }
        return stageList.none {
            it.stageRecord == null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(index)
            writeInt(width)
            writeInt(height)
            writeString(uid)
            writeString(name)
            writeString(description)
            writeString(thumbnailFile)
            writeString(zipFile)
            writeTypedList(stageList)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; null strings and a missing list fall back
     * to empty values.
     */
    constructor (parcel: Parcel) : this() {
        parcel.apply {
            index = readInt()
            width = readInt()
            height = readInt()
            uid = readString() ?: ""
            name = readString() ?: ""
            description = readString() ?: ""
            thumbnailFile = readString() ?: ""
            zipFile = readString() ?: ""
            stageList = parcel.createTypedArrayList(SceneStageInfo.CREATOR) ?: ArrayList()
        }
    }

    companion object CREATOR : Parcelable.Creator<SceneInfo> {
        override fun createFromParcel(parcel: Parcel): SceneInfo {
            return SceneInfo(parcel)
        }

        override fun newArray(size: Int): Array<SceneInfo?> {
            return arrayOfNulls(size)
        }
    }
}
