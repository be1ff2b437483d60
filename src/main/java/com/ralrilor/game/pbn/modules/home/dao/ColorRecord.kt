/*
 * Holds one user's progress on one coloring item: a list of recorded ints, usage counters,
 * timestamps, and sync and delete flags. It is stored as an ObjectBox entity, converted to JSON
 * through the generated adapter, and passed between Android components as a Parcelable. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. Equality and
 * hashing look only at userId and coloringId.
 */
package com.ralrilor.game.pbn.modules.home.dao

import android.os.Parcel
import android.os.Parcelable
import app.sync.Clock
import com.squareup.moshi.JsonClass
import io.objectbox.annotation.Entity

@Entity
@JsonClass(generateAdapter = true)
class ColorRecord(var id: Long = 0) : Parcelable {
    var userId: String = ""
    var coloringId: String = ""
    var recordList: List<Int> = ArrayList<Int>()
    var areaCount = 0
    var usePropTimes = 0
    var useMagicTimes = 0
    /**
     * Taken from Clock.getTimeMs() whenever an instance is built, so it keeps the
     * construction-time value unless a parcel or JSON read overwrites it.
     */
    var updateTime = Clock.getTimeMs()
    var createTime = 0L
    var fillingTime = 0L
    var isSync = false
    var syncTimestamp = 0L
    var isDelete = false

    /**
     * Two records with the same userId and coloringId are equal even if their id, progress or
     * flags differ; hashCode uses the same two fields, so the two methods agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColorRecord

        if (userId != other.userId) return false
        if (coloringId != other.coloringId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + coloringId.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorRecord> {
            override fun createFromParcel(parcel: Parcel): ColorRecord {
                return ColorRecord(parcel)
            }

            override fun newArray(size: Int): Array<ColorRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads id first because it feeds the primary constructor; a null string becomes "" and a null
     * int array becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()) {
        userId = parcel.readString() ?: ""
        coloringId = parcel.readString() ?: ""
        recordList = parcel.createIntArray()?.toList() ?: ArrayList<Int>()
        areaCount = parcel.readInt()
        usePropTimes = parcel.readInt()
        useMagicTimes = parcel.readInt()
        updateTime = parcel.readLong()
        createTime = parcel.readLong()
        fillingTime = parcel.readLong()
        isSync = parcel.readByte() != 0.toByte()
        syncTimestamp = parcel.readLong()
        isDelete = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(coloringId)
        parcel.writeIntArray(recordList.toIntArray())
        parcel.writeInt(areaCount)
        parcel.writeInt(usePropTimes)
        parcel.writeInt(useMagicTimes)
        parcel.writeLong(updateTime)
        parcel.writeLong(createTime)
        parcel.writeLong(fillingTime)
        // Each boolean is sent as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeLong(syncTimestamp)
        parcel.writeByte(if (isDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
