package com.ralrilor.game.pbn.modules.setting.entity

import androidx.annotation.Keep

@Keep
class PurchaseInfo {
    var purchaseId: String = ""
    var purchaseSku: String = ""
    var purchaseToken: String = ""
}
