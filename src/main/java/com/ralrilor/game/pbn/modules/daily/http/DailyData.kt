/*
 * Holds one daily entry: a date that DateUtils reads as milliseconds, plus its ColoringEntity. It
 * can pass between Android components as a Parcelable. coloringEntity and time are aliases over
 * drawingVo and date, and dateText formats the date again on every read. writeToParcel and the
 * Parcel constructor must keep the same field order: the long first, then the entity.
 */
package com.ralrilor.game.pbn.modules.daily.http

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.sync.DateUtils
import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyData() : Parcelable {

    var date: Long = 0

    var drawingVo: ColoringEntity = ColoringEntity()

    /** DailyActivity's names for the day's picture, its day and the day's text. */
    var coloringEntity: ColoringEntity
        get() = drawingVo
        set(value) { drawingVo = value }

    val time: Long get() = date

    val dateText: String get() = formatDate()

    /**
     * A null entity read from the parcel is replaced by an empty ColoringEntity, so drawingVo is
     * never null.
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readLong()
        drawingVo = parcel.readParcelable(ColoringEntity::class.java.classLoader) ?: ColoringEntity()
    }

    /**
     * Puts the day first only when the tt_word_language resource is "th": month "March" and day 5
     * give "5 March" for "th" and "March 5" otherwise.
     */
    fun formatDate(): String {
        val month = DateUtils.millisToString(date, "MMMM")
        val day = DateUtils.getDay(date).toString()
        val isThai = TextUtils.equals(ResourceStringProvider.getString(R.string.tt_word_language), "th")
        return if (isThai) {
            "$day $month"
        } else {
            "$month $day"
        }
    }

    /**
     * Equality and hashCode both rest on date and drawingVo, so ColoringEntity's own equality
     * decides whether two entries match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyData

        if (date != other.date) return false
        if (drawingVo != other.drawingVo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + drawingVo.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeParcelable(drawingVo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyData> {
        override fun createFromParcel(parcel: Parcel): DailyData {
            return DailyData(parcel)
        }

        override fun newArray(size: Int): Array<DailyData?> {
            return arrayOfNulls(size)
        }
    }
}
