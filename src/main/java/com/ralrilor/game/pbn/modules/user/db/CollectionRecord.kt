/*
 * Holds one user's record of an action, identified by an action code and uid, with a status,
 * timestamps and sync state. It is stored as an ObjectBox entity, converted to JSON by a
 * Moshi-generated adapter and passed between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. A status of 2 means
 * completed, and key joins the code and uid with an underscore.
 */
package com.ralrilor.game.pbn.modules.user.db

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.sync.Clock
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
@Entity
class CollectionRecord(@Id var id: Long = 0L) : Parcelable {


    var userId = ""

    var actionCode = ""

    var actionUid = ""

    /**
     * Both timestamps take Clock's current time when the record is built; the parcel constructor
     * and the JSON adapter may then overwrite them.
     */
    var createTime = Clock.instance.now()

    var updateTime = Clock.instance.now()

    var status = 0

    var isSync = false
    var syncTimestamp = 0L

    /** True once the store has given the record an id, i.e. the write went through. */
    fun isSuccess(): Boolean = id != 0L

    /**
     * Reads id first through the primary constructor, then the rest in writeToParcel's order,
     * where status comes before the timestamps; a null string is read as empty.
     */
    constructor(
        parcel: Parcel
    ) : this(parcel.readLong()) {
        userId = parcel.readString() ?: ""
        actionCode = parcel.readString() ?: ""
        actionUid = parcel.readString() ?: ""
        status = parcel.readInt()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        // The boolean travels as a byte: 1 for true, 0 for false.
        isSync = parcel.readByte() != 0.toByte()
        syncTimestamp = parcel.readLong()
    }

    val isCompleted: Boolean
        get() = status == 2

    /**
     * Example: actionCode "a" and actionUid "42" give the key "a_42".
     */
    val key: String
        get() = "$actionCode${"_"}$actionUid"

    /**
     * Any change to the order or types here needs the same change in the parcel constructor, or
     * fields will be read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(actionCode)
        parcel.writeString(actionUid)
        parcel.writeInt(status)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeByte(if (isSync) 1 else 0)
        parcel.writeLong(syncTimestamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = RecordCreator()

        class RecordCreator : Parcelable.Creator<CollectionRecord> {
            override fun createFromParcel(parcel: Parcel): CollectionRecord =
                CollectionRecord(parcel)


            override fun newArray(size: Int): Array<CollectionRecord?> =
                arrayOfNulls(size)
        }
    }


}
