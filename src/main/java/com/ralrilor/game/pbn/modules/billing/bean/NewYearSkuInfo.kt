/*
 * Price and discount of one SKU; discount defaults to 100.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewYearSkuInfo {
    var skuCode = ""
    var price = 0
    var discount = 100
}
