package app.sync

import com.android.billingclient.api.Purchase

/** What BillingManager reports to the screen listening to it; each report does nothing unless overridden. */
interface BillingCallback {
    fun onBillingError(method: String, failCode: Int, failMessage: String) {}

    fun onPurchaseCompleted(responseCode: Int, purchase: Purchase) {}

    fun onPurchasesRestored(purchases: MutableList<Purchase>, skuType: String) {}

    fun onPurchasesQueried(purchases: MutableList<Purchase>, skuType: String) {}

    fun onProductDetailsLoaded(skuType: String) {}
}
