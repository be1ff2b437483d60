/*
 * Holds one activity's detail as received from the server and passed between screens as a
 * Parcelable. Its fields carry the client's names, and the aliases at the end expose them under
 * the server's names, sharing the same storage. The parcel constructor must read values in exactly
 * the order writeToParcel writes them.
 */
package com.ralrilor.game.pbn.modules.activity.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.sync.Clock as TimeProvider
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

@JsonClass(generateAdapter = true)
class ActivityDetailResponse(): Parcelable {
    /**
     * 活动id
     */
    var activityId:String = ""

    /**
     * 活动标题
     */
    var name:String = ""

    /**
     * 活动描述
     */
    var description:String = ""

    /**
     * 活动到期时间
     */
    var expireTime:Long = TimeProvider.now()

    /**
     * 参考图
     */
    var coloringEntity:ColoringEntity = ColoringEntity()

    /**
     * 排行榜数据
     */
    var rankList:List<RankInfo> = ArrayList<RankInfo>()

    /**
     * 总玩家数
     */
    var totalPlayers:Int = 0

    /**
     * 我的进度
     */
    var myProgress:Int = 0

    /**
     * 奖励奇豆数
     */
    var rewardCoins:Int = 0

    /**
     * 奖励奇豆均分数
     */

    var bonusCoins:Int = 0

    /**
     * 排名
     */
    var myRankValue:Int = 0

    /**
     * 0未开始，1进行中，2已结束
     */
    var status:Int = 0

    /**
     * 0-100
     */
    var level:Int = 0

    /**
     * 我的排行
     */
    var myRank:MyRankInfo? = null

    /**
     * The reads mirror writeToParcel one for one; adding, removing or reordering a field on one
     * side alone shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        activityId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        expireTime = parcel.readLong()
        totalPlayers = parcel.readInt()
        myProgress = parcel.readInt()
        rewardCoins = parcel.readInt()
        bonusCoins = parcel.readInt()
        myRankValue = parcel.readInt()
        status = parcel.readInt()
        level = parcel.readInt()
        // If the parcel held a null entity, a new empty ColoringEntity takes its place; myRank, by
        // contrast, may stay null.
        coloringEntity = parcel.readParcelable(ColoringEntity::class.java.classLoader) ?: ColoringEntity()
        myRank = parcel.readParcelable(MyRankInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(expireTime)
        parcel.writeInt(totalPlayers)
        parcel.writeInt(myProgress)
        parcel.writeInt(rewardCoins)
        parcel.writeInt(bonusCoins)
        parcel.writeInt(myRankValue)
        parcel.writeInt(status)
        parcel.writeInt(level)
        parcel.writeParcelable(coloringEntity, flags)
        parcel.writeParcelable(myRank, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActivityDetailResponse> {
        override fun createFromParcel(parcel: Parcel): ActivityDetailResponse = ActivityDetailResponse(parcel)
        override fun newArray(size: Int): Array<ActivityDetailResponse?> = arrayOfNulls(size)
    }
    var bannerUrl: String = ""
    // The server's names for the fields above, which its adapter fills (the screens read the fields
    // above): the try-again condition is status, its gem count level, the first-time reward
    // totalPlayers, and the four rank rewards the values of ColoringActivityDao.getDetailValue.
    var challengeAgainConditionType: Int by this::status
    /**
     * Each `by this::field` alias has no storage of its own, so reads and writes go straight to
     * the named field. For example, setting challengeAgainStoneCount to 3 makes level 3, and the
     * parcel carries these values through the fields above.
     */
    var challengeAgainStoneCount: Int by this::level
    var drawingInfo: ColoringEntity by this::coloringEntity
    var endTime: Long by this::expireTime
    var firstTimeReward: Int by this::totalPlayers
    var rankFirstReward: Int by this::myProgress
    var rankOtherReward: Int by this::myRankValue
    var rankSecondReward: Int by this::rewardCoins
    var rankThirdReward: Int by this::bonusCoins
    var uid: String by this::activityId
}
