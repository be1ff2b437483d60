/*
 * Moshi JSON model of a purchase with three string fields; generateAdapter has Moshi's code
 * generator build its adapter.
 */
package com.ralrilor.game.pbn.modules.setting.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PurchaseInfo {
    var purchaseId: String = ""
    var purchaseSku: String = ""
    var purchaseToken: String = ""
}
