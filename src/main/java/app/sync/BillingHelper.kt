/*
 * Queries in-app purchases through the billing client wrapper when the billing library is present
 * and connected, then logs and clears the wrapper's pending purchases once the query calls back.
 */
package app.sync

import android.content.Context
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object BillingHelper {
    @JvmStatic
    fun startBillingCheck(context: Context) {
        // the billing library is optional; skip when it is not on the classpath
        if (ReflectionUtils.forName("com.android.billingclient.api.Purchase") == null) return
        val container = BillingClientWrapper.Companion
        val client = container.getInstance(context) ?: return
        if (container.connected.get()) {
            // Chooses the history query or the current-purchases query; both callbacks end in the
            // same log-and-clear step.
            if (PurchaseLogger.shouldQueryHistory()) {
                client.queryPurchaseHistory("inapp") { onInAppRetry() }
            } else {
                client.queryPurchases("inapp") { onInAppFallback() }
            }
        }
    }

    private fun onInAppRetry() {
        clearPendingPurchases()
    }

    private fun onInAppFallback() {
        clearPendingPurchases()
    }

    private fun clearPendingPurchases() {
        val container = BillingClientWrapper.Companion
        PurchaseLogger.logPurchases(container.pendingPurchases, container.productDetails)
        // Clearing only after logging means the logged list still holds the pending purchases.
        container.pendingPurchases.clear()
    }
}
