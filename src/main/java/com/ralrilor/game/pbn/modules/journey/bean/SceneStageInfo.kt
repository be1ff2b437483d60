/*
 * Describes one stage placed at a point inside a scene, with scene text, server stage data and an
 * optional local completion record. getStageStars and isDone both read stageRecord, so a stage
 * counts as done exactly when a record is attached. Parcelling writes index and position first
 * because the secondary constructor must read them in its delegation call, before its body reads
 * the rest.
 */
package com.ralrilor.game.pbn.modules.journey.bean

import android.graphics.Point
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.http.ResponseStageInfo

@Keep
class SceneStageInfo (
        var index: Int,
        var position: Point,
) : Parcelable {

    @Transient
    var rect = RectF()

    @Transient
    var responseStageInfo = ResponseStageInfo()

    var sceneIndex = 0

    var sceneTitle = ""

    var sceneDesc = ""

    var sceneIcon = ""

    @Transient
    var stageRecord: StageRecord? = null

    /**
     * Returns 0 when no record is attached.
     */
    fun getStageStars(): Int {
        return stageRecord?.getStars() ?: 0
    }

    fun isDone(): Boolean {
        return stageRecord != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(index)
            writeParcelable(position, flags)
            writeInt(sceneIndex)
            writeString(sceneTitle)
            writeString(sceneDesc)
            writeString(sceneIcon)
            writeParcelable(responseStageInfo,flags)
            // writeValue tags the type, so a null record survives the round trip and reads back as
            // null.
            writeValue(stageRecord)
        }
    }

    constructor (parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable( Point::class.java.classLoader) ?: Point()) {
        parcel.apply {
            sceneIndex =  readInt()
            sceneTitle =  readString()?: ""
            sceneDesc = readString() ?: ""
            sceneIcon = readString() ?: ""
            responseStageInfo =  readParcelable(ResponseStageInfo::class.java.classLoader)?: ResponseStageInfo()
            // The safe cast turns any value that is not a StageRecord into null instead of
            // throwing.
            stageRecord = readValue( StageRecord::class.java.classLoader) as? StageRecord
        }
    }

    companion object CREATOR : Parcelable.Creator<SceneStageInfo> {

        override fun createFromParcel(parcel: Parcel): SceneStageInfo {
            return SceneStageInfo(parcel)
        }

        override fun newArray(size: Int): Array<SceneStageInfo?> {
            return arrayOfNulls(size)
        }
    }


}
