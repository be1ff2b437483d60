package com.ralrilor.game.pbn.modules.billing.bean

class NewYearSkuInfo {
    var skuCode = ""
    var price = 0
    /**
     * An unset discount is 100, not 0.
     */
    var discount = 100
}
