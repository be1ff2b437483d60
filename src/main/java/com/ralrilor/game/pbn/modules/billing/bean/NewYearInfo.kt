/*
 * Moshi model of a timed offer: name, title, end time, one discount entry per five items and
 * privileges; missing keys keep defaults.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewYearInfo {
    var uid = ""
    var name = ""
    var title = ""
    var endTime = 0L
    var annualFeeDiscount = NewYearSkuInfo()
    var noAdPrivilegeDiscount = NewYearSkuInfo()
    var limitlessMagicPropDiscount = NewYearSkuInfo()
    var limitlessTipPropDiscount = NewYearSkuInfo()
    var propGiftDiscount = NewYearSkuInfo()
    var privilegeList: List<PrivilegeInfo> = ArrayList()
}
