/*
 * Describes one coloring picture as a record that is stored as an ObjectBox entity, read from JSON
 * through Moshi and passed between Android components as a Parcelable. The resultPair check
 * decides whether the picture's download data is usable by testing the id and zip URL in a fixed
 * order. Equality ignores the database id. The parcel writer and the parcel constructor must keep
 * the same field order, because Parcel reads values back by position.
 */
package com.ralrilor.game.pbn.modules.home.dao

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import kotlin.Pair
import app.sync.ResultPairSource
import app.sync.endWithIgnoreCase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.objectbox.annotation.Entity

/**
 * The class is open, but equals compares javaClass, so a subclass instance never equals a plain
 * ColoringEntity, even when all its fields match.
 */
@Entity
@JsonClass(generateAdapter = false)
open class ColoringEntity(var id: Long = 0) : Parcelable, ResultPairSource {
    /**
     * isFinishEvent and cornerUrl are not written to the parcel, so a parcelled copy comes back
     * with false and an empty string.
     */
    var isFinishEvent = false
    var drawingPriceUnit: String = ""
    var labelMap: LabelMap = LabelMap()
    var name: String = ""
    var resType: String = ""
    var thumbnailFile: String = ""
    var finishFile: String = ""
    var gifFile: String = ""
    /**
     * The JSON key uid fills coloringId, which resultPair requires to be non-empty.
     */
    @Json(name = "uid")
    var coloringId: String = ""
    var unlockModeList: Array<String> = arrayOf()
    var zipFile: String = ""
    var author: String = ""
    var eventInfo = EventInfo()
    var cornerUrl: String = ""
    var finishedGifFile: String = ""
    var difficulty: Int = 0// 难度等级
    var price: Int = 0
    var zipEncrypt = false
    /**
     * These are nullable here, but writeToParcel writes null as 0, so after a parcel round trip a
     * missing size reads back as 0.
     */
    var width: Int? = null
    var height: Int? = null
    var colorRecord: ColorRecord? = null
    var finishedVideoUrl: String? = null

    /**
     * Checks run top to bottom and stop at the first failure. An empty coloringId fails before
     * zipFile is looked at, and a zipFile such as "abc.zip" fails the URL check before its
     * extension is tested. Only a record that passes every check gets (true, "").
     */
    override val resultPair: Pair<Boolean, String>
        get() = // 资源文件合法性校验
            when {
                coloringId.isEmpty() -> {
                    Pair(false, "coloringId is empty")
                }
                zipFile.isEmpty() -> {
                    Pair(false, "zipFile is empty id is $coloringId")
                }
                !URLUtil.isValidUrl(zipFile) -> {
                    Pair(false, "zipFile url error id is $coloringId")
                }
                !zipFile.endWithIgnoreCase(".zip") -> {
                    Pair(false, "zipFile file error id is $coloringId")
                }
                else -> {
                    Pair(true, "")
                }
            }

    /**
     * id, labelMap, unlockModeList, width, height and the finished media fields are left out, so
     * two rows stored under different ids with the same content compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ColoringEntity

        if (difficulty != other.difficulty) return false
        if (drawingPriceUnit != other.drawingPriceUnit) return false
        if (price != other.price) return false
        if (resType != other.resType) return false
        if (thumbnailFile != other.thumbnailFile) return false
        if (gifFile != other.gifFile) return false
        if (finishFile != other.finishFile) return false
        if (coloringId != other.coloringId) return false
        if (zipFile != other.zipFile) return false
        if (zipEncrypt != other.zipEncrypt) return false
        if (name != other.name) return false
        if (author != other.author) return false
        if (colorRecord != other.colorRecord) return false
        if (eventInfo != other.eventInfo) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals compares, so equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = difficulty
        result = 31 * result + drawingPriceUnit.hashCode()
        result = 31 * result + price
        result = 31 * result + resType.hashCode()
        result = 31 * result + thumbnailFile.hashCode()
        result = 31 * result + gifFile.hashCode()
        result = 31 * result + finishFile.hashCode()
        result = 31 * result + coloringId.hashCode()
        result = 31 * result + zipFile.hashCode()
        result = 31 * result + zipEncrypt.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + (colorRecord?.hashCode() ?: 0)
        result = 31 * result + eventInfo.hashCode()
        return result
    }

    /**
     * Each write has a matching read at the same position in the Parcel constructor. Adding,
     * removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(difficulty)
        parcel.writeString(drawingPriceUnit)
        parcel.writeParcelable(labelMap, flags)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeString(resType)
        parcel.writeString(thumbnailFile)
        parcel.writeString(gifFile)
        parcel.writeParcelable(eventInfo, flags)
        parcel.writeString(finishFile)
        parcel.writeString(coloringId)
        parcel.writeStringArray(unlockModeList)
        parcel.writeString(zipFile)
        parcel.writeByte(if (zipEncrypt) 1 else 0)
        parcel.writeString(author)
        parcel.writeInt(width ?: 0)
        parcel.writeInt(height ?: 0)
        parcel.writeParcelable(colorRecord, flags)
        parcel.writeString(finishedVideoUrl)
        parcel.writeString(finishedGifFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * id is read first through the primary constructor, then the rest in writeToParcel order.
     * colorRecord may come back null, while missing strings and other parcelables fall back to
     * empty defaults.
     */
    constructor(parcel: Parcel) : this(parcel.readLong()) {
        difficulty = parcel.readInt()
        drawingPriceUnit = parcel.readString() ?: ""
        labelMap = parcel.readParcelable(LabelMap::class.java.classLoader) ?: LabelMap()
        name = parcel.readString() ?: ""
        price = parcel.readInt()
        resType = parcel.readString() ?: ""
        thumbnailFile = parcel.readString() ?: ""
        gifFile = parcel.readString() ?: ""
        eventInfo = parcel.readParcelable(EventInfo::class.java.classLoader) ?: EventInfo()
        finishFile = parcel.readString() ?: ""
        coloringId = parcel.readString() ?: ""
        unlockModeList = parcel.createStringArray() ?: arrayOf()
        zipFile = parcel.readString() ?: ""
        zipEncrypt = parcel.readByte() != 0.toByte()
        author = parcel.readString() ?: ""
        width = parcel.readInt()
        height = parcel.readInt()
        colorRecord = parcel.readParcelable(ColorRecord::class.java.classLoader)
        finishedVideoUrl = parcel.readString() ?: ""
        finishedGifFile = parcel.readString()  ?: ""
    }

    /**
     * The companion is named CREATOR so it appears as the static CREATOR field that Android looks
     * up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<ColoringEntity> {
        override fun createFromParcel(parcel: Parcel): ColoringEntity {
            return ColoringEntity(parcel)
        }

        override fun newArray(size: Int): Array<ColoringEntity?> {
            return arrayOfNulls(size)
        }
    }
}
