package com.ralrilor.game.pbn.modules.user

import app.sync.Clock
import app.sync.DateUtils

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class UserInfo(
    @Id
    var id: Long = 0
) {
    var userId: String = ""
    var avatar: String = ""
    var nickName: String = ""
    var accessToken: String = ""
    var openID: String = ""
    var lastSyncTime: Long = Clock.now()

    var magic: Int = 0
    var point: Int = 0
    var coin: Int = 0
    /** The newest sync time of the gem records the coin count was summed from (GemLedger). */
    var gemSyncTimestamp: Long = 0


    var isBindGuest:Boolean = false
    var isBindFacebook:Boolean = false
    var isBindGoogle:Boolean = false
    var gameNickName:String = ""
    var changeTime:Long = 0
    var uploadTime: Long = 0
    var lastCountTime: Long = 0
    var createTime: Long = 0
    @Transient
    var minSumDataCount:Int = 0
    @Transient
    var isSumData:Int = 0
    @Transient
    var endSumTime:Long = 0

    /** True when the account's first login (createTime) falls on the current day. */
    fun isNewUser(): Boolean = DateUtils.isToday(createTime)
    /** True while the account was created today. */
}
