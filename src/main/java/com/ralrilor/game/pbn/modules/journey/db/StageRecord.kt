/*
 * Records one completed stage as an ObjectBox entity that can also travel in a Parcel. It holds
 * who completed the stage, which scene and stage, the stars earned, three timestamps and a sync
 * flag. getStageKey joins sceneIndex and stage into one string key. writeToParcel and the Parcel
 * constructor must keep the same field order. The id comes first because it is read inside the
 * delegation call to the primary constructor.
 */
package com.ralrilor.game.pbn.modules.journey.db

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import app.sync.UserSession

@Entity
class StageRecord(
        @Id
        private var id: Long = 0,
) : Parcelable {
    private var dataId: String = ""
    /**
     * Defaults to UserSession.defaultUid, which is read each time a record is constructed.
     */
    private var userId: String = UserSession.defaultUid
    private var sceneIndex: Int = 0
    private var stage: Int = 0
    private var stars: Int = 0
    private var completeTime: Long = 0L //完成时间
    private var receiveTimestamp: Long = 0L //接收到数据的时间
    private var syncTimestamp: Long = 0L //最后一次同步的时间
    private var isSync: Boolean = false

    /**
     * For sceneIndex 2 and stage 7 this returns "2_7". userId is not part of the key, so records
     * of different users for the same stage share it.
     */
    fun getStageKey(): String {
        return "${sceneIndex}_$stage"
    }

    fun getCompleteTime(): Long {
        return completeTime
    }

    fun getDataId(): String {
        return dataId
    }

    fun getId(): Long {
        return id
    }

    fun getReceiveTimestamp(): Long {
        return receiveTimestamp
    }

    fun getSceneIndex(): Int {
        return sceneIndex
    }

    fun getStage(): Int {
        return stage
    }

    fun getStars(): Int {
        return stars
    }

    fun getSyncTimestamp(): Long {
        return syncTimestamp
    }

    fun getUserId(): String {
        return userId
    }

    fun isSync(): Boolean {
        return isSync
    }

    fun setCompleteTime(completeTime: Long) {
        this.completeTime = completeTime
    }

    fun setDataId(dataId: String) {
        this.dataId = dataId
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun setReceiveTimestamp(receiveTimestamp: Long) {
        this.receiveTimestamp = receiveTimestamp
    }

    fun setSceneIndex(sceneIndex: Int) {
        this.sceneIndex = sceneIndex
    }

    fun setStage(stage: Int) {
        this.stage = stage
    }

    fun setStars(stars: Int) {
        this.stars = stars
    }

    fun setSync(sync: Boolean) {
        isSync = sync
    }

    fun setSyncTimestamp(syncTimestamp: Long) {
        this.syncTimestamp = syncTimestamp
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isSync is not written, so a copy built from the parcel always has isSync false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(dataId)
            writeString(userId)
            writeInt(sceneIndex)
            writeInt(stage)
            writeInt(stars)
            writeLong(completeTime)
            writeLong(receiveTimestamp)
            writeLong(syncTimestamp)
        }
    }

    constructor (parcel: Parcel) : this(parcel.readLong()) {
        parcel.apply {
            dataId = readString() ?: ""
            // A null string reads back as an empty userId, not as UserSession.defaultUid.
            userId = readString() ?: ""
            sceneIndex = readInt()
            stage = readInt()
            stars = readInt()
            completeTime = readLong()
            receiveTimestamp = readLong()
            syncTimestamp = readLong()
        }
    }

    companion object CREATOR : Parcelable.Creator<StageRecord> {
        override fun createFromParcel(parcel: Parcel): StageRecord {
            return StageRecord(parcel)
        }

        override fun newArray(size: Int): Array<StageRecord?> {
            return arrayOfNulls(size)
        }
    }
}
