/*
 * ObjectBox entity for one prop grant: the user, the action and drawing it came from, its bulb,
 * magic and stone counts, and whether and when it was synced.
 */
package com.ralrilor.game.pbn.modules.user

import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadPropRecord

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class PropsEntity(

    @Id
    var id: Long = 0
) {

    var dataId: String = ""
    var userId: String = ""
    //道具来源
    var actionCode: String = ""
    var drawingUid: String = ""

    var bulbProp: Int = 0

    var magicProp: Int = 0

    var stone: Int = 0
    //1汇总数据  0明细数据
    var isSumData: String = "0"
    //是否已同步
    var isSync: Boolean = false
    //同步时间
    var syncTimestamp: Long = 0
    //接收时间
    var receiveTime: Long = 0

    /**
     * Only the string "1" marks a summary row; any other value, including the default "0", counts
     * as a detail row.
     */
    fun isHasSumData(): Boolean {
        return isSumData == "1"
    }

    /**
     * Joins actionCode and drawingUid with an underscore, so "action_prop_add_ad" and "d1" give
     * "action_prop_add_ad_d1"; an empty drawingUid leaves a trailing underscore.
     */
    fun getKey(): String {
        return StringBuilder(actionCode).append("_").append(drawingUid).toString()
    }

    fun contentEquals(other: ResponseDownloadPropRecord): Boolean {
        return actionCode == other.dataId &&
                drawingUid == other.drawingUid &&
                bulbProp == other.scoreInfo.bulbProp &&
                magicProp == other.scoreInfo.magicProp &&
                stone == other.scoreInfo.stone &&
                receiveTime == other.scoreInfo.receiveTime
    }

}
