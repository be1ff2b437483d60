package app.sync

import com.android.billingclient.api.Purchase

/** What a shop screen may hear about the store; each report does nothing unless overridden. */
interface ShopEventListener {
    fun onLoadError(s: String) {}

    fun onPurchaseResult(i: Int, purchase: Purchase) {}

    fun onPurchaseFailed(s: String, i: Int, s1: String) {}

    fun onSkuDetails(list: List<*>, s: String) {}

    fun onPurchaseHistory(list: List<*>, s: String) {}
}
