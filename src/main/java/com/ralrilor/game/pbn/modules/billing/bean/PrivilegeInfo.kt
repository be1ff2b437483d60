/*
 * Moshi model for one privilege entry: Google SKU fields beside a separate price, counts, expire
 * and receive times, sort index, icon and style.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrivilegeInfo {
    var actionCode = ""
    var name = ""
    var isGooglePay = false
    var googleSku = ""
    var googleDefaultPrice = ""
    var googleDiscount = 100
    var price = 0
    var num = 0
    var extraNum = 0
    var expireTime = 0L
    var receiveTime = 0L
    var showIndex = 0
    var icon = 0
    var discountStyle = SubsUIStyle.NORMAL
    var isPrompt = false
}
